/*
 * Three constants: QUERY, DOCUMENTS, and TARGETTYPE_NOT_SET for the unset case.
 */
package app.query;

public enum QueryTargetType {
    QUERY,
    DOCUMENTS,
    TARGETTYPE_NOT_SET;

    QueryTargetType() {}
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** A field filter's comparison, as the server numbers them. */
public enum FieldFilterOperator {
    OPERATOR_UNSPECIFIED, LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, EQUAL, NOT_EQUAL,
    ARRAY_CONTAINS, IN, ARRAY_CONTAINS_ANY, NOT_IN
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** Which kind of filter a FilterProto holds. */
public enum FilterTypeCase {
    COMPOSITE_FILTER, FIELD_FILTER, UNARY_FILTER, FILTERTYPE_NOT_SET
}

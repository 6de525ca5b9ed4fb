/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** How a composite filter joins its filters. */
public enum CompositeFilterOperator {
    OPERATOR_UNSPECIFIED, AND, OR
}

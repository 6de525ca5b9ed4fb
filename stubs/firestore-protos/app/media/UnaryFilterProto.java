/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** A filter testing one field for NaN or null. */
public final class UnaryFilterProto {
    /** The test. */
    public enum Operator {
        OPERATOR_UNSPECIFIED, IS_NAN, IS_NULL, IS_NOT_NAN, IS_NOT_NULL
    }

    private final FieldEntry field;
    private final Operator operator;

    public UnaryFilterProto(FieldEntry field, Operator operator) {
        this.field = field;
        this.operator = operator;
    }

    public FieldEntry v() {
        return field;
    }

    public Operator w() {
        return operator;
    }
}

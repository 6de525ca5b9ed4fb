/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** A filter comparing one field with a value. */
public final class FieldFilterProto {
    private final FieldEntry field;
    private final FieldFilterOperator operator;
    private final Object value;

    public FieldFilterProto(FieldEntry field, FieldFilterOperator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public FieldEntry w() {
        return field;
    }

    public FieldFilterOperator x() {
        return operator;
    }

    public Object y() {
        return value;
    }
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** A filter comparing one field with a value. */
public final class l0_2 {
    private final FieldEntry field;
    private final k0_2 operator;
    private final Object value;

    public l0_2(FieldEntry field, k0_2 operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public FieldEntry w() {
        return field;
    }

    public k0_2 x() {
        return operator;
    }

    public Object y() {
        return value;
    }
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package hc;

/** A transform of one field: the field's path and the value it is given. */
public final class FieldTransform {
    public final String fieldPath;
    public final Object value;

    public FieldTransform(String fieldPath, Object value) {
        this.fieldPath = fieldPath;
        this.value = value;
    }
}

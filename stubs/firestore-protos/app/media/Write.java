/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * One write: a document's new fields with the field transforms applied after them, or (as its own
 * write) a transform of a document's fields.
 */
public final class Write {
    /** The field transforms of one document. */
    public static final class Transform {
        private final List<hc.FieldTransform> fieldTransforms;

        public Transform(List<hc.FieldTransform> fieldTransforms) {
            this.fieldTransforms = fieldTransforms;
        }

        public List<hc.FieldTransform> t() {
            return fieldTransforms;
        }
    }

    /** Builds a changed copy of a write: F is the copy, d() readies it for a change, b() hands it out. */
    public static final class Builder {
        private final Write prototype;
        public Write F;

        Builder(Write prototype) {
            this.prototype = prototype;
            this.F = prototype;
        }

        public void d() {
            if (F == prototype) {
                F = new Write(prototype.update, prototype.transform);
                F.updateTransforms.addAll(prototype.updateTransforms);
            }
        }

        public Write b() {
            return F;
        }
    }

    public final hc.DocumentProto update;
    public final Transform transform;
    public final List<hc.FieldTransform> updateTransforms = new ArrayList<>();

    /** A write of update, or with update null, a write of transform alone. */
    public Write(hc.DocumentProto update, Transform transform) {
        this.update = update;
        this.transform = transform;
    }

    public boolean H() {
        return transform != null;
    }

    public boolean I() {
        return update != null;
    }

    public Transform B() {
        return transform;
    }

    public static Builder L(Write prototype) {
        return new Builder(prototype);
    }

    public static void t(Write write, hc.FieldTransform transform) {
        write.updateTransforms.add(transform);
    }
}

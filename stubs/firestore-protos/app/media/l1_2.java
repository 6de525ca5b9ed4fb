/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * One write: a document's new fields with the field transforms applied after them, or (as its own
 * write) a transform of a document's fields.
 */
public final class l1_2 {
    /** The field transforms of one document. */
    public static final class Transform {
        private final List<hc.p_2> fieldTransforms;

        public Transform(List<hc.p_2> fieldTransforms) {
            this.fieldTransforms = fieldTransforms;
        }

        public List<hc.p_2> t() {
            return fieldTransforms;
        }
    }

    /** Builds a changed copy of a write: F is the copy, d() readies it for a change, b() hands it out. */
    public static final class Builder {
        private final l1_2 prototype;
        public l1_2 F;

        Builder(l1_2 prototype) {
            this.prototype = prototype;
            this.F = prototype;
        }

        public void d() {
            if (F == prototype) {
                F = new l1_2(prototype.update, prototype.transform);
                F.updateTransforms.addAll(prototype.updateTransforms);
            }
        }

        public l1_2 b() {
            return F;
        }
    }

    public final hc.h_2 update;
    public final Transform transform;
    public final List<hc.p_2> updateTransforms = new ArrayList<>();

    /** A write of update, or with update null, a write of transform alone. */
    public l1_2(hc.h_2 update, Transform transform) {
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

    public static Builder L(l1_2 prototype) {
        return new Builder(prototype);
    }

    public static void t(l1_2 write, hc.p_2 transform) {
        write.updateTransforms.add(transform);
    }
}

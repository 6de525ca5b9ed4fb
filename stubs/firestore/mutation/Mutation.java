/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package mutation;

import model.MutableDocument;
import model.Subscription;

/** One write to one document. */
public abstract class Mutation {
    public final Subscription key;

    protected Mutation(Subscription key) {
        this.key = key;
    }

    /** Applies this write to the document in place and adds the changed fields to the mask. */
    public abstract void applyToLocalView(MutableDocument document, FieldMask mask, long localWriteTime);
}

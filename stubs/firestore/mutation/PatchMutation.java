/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package mutation;

import java.util.Map;

import model.MutableDocument;
import model.Subscription;

/** Sets some fields of a document that exists; a missing document stays missing. */
public final class PatchMutation extends Mutation {
    public final Map<String, Object> values;

    public PatchMutation(Subscription key, Map<String, Object> values) {
        super(key);
        this.values = values;
    }

    @Override
    public void applyToLocalView(MutableDocument document, FieldMask mask, long localWriteTime) {
        if (!document.isFound()) {
            return;
        }
        document.data.putAll(values);
        mask.mask.addAll(values.keySet());
    }
}

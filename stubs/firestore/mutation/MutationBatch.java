/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package mutation;

import java.util.HashSet;
import java.util.List;

import model.MutableDocument;

/** The writes of one local transaction, in order. */
public final class MutationBatch {
    public final int batchId;
    public final long localWriteTime;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, long localWriteTime, List<Mutation> mutations) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.mutations = mutations;
    }

    /** Applies, in order, each write of this batch that targets the document. */
    public void applyToLocalView(MutableDocument document) {
        FieldMask mask = new FieldMask(new HashSet<>());
        for (Mutation mutation : mutations) {
            if (mutation.key.equals(document.key)) {
                mutation.applyToLocalView(document, mask, localWriteTime);
            }
        }
    }
}

/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package mutation;

import java.util.HashSet;
import java.util.List;

import model.MutableDocument;

/** The writes of one local transaction, in order. */
public final class MutationBatch {
    public final int batchId;
    public final long localWriteTime;
    public final List<Mutation> baseMutations;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, long localWriteTime, List<Mutation> mutations) {
        this(batchId, localWriteTime, List.of(), mutations);
    }

    /** A batch as stored: its write time in microseconds, and the base writes kept for its documents. */
    public MutationBatch(int batchId, ya.Timestamp localWriteTime, List<Mutation> baseMutations, List<Mutation> mutations) {
        this(batchId, localWriteTime.seconds * 1_000_000L + localWriteTime.nanoseconds / 1000, baseMutations,
                mutations);
    }

    private MutationBatch(int batchId, long localWriteTime, List<Mutation> baseMutations, List<Mutation> mutations) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.baseMutations = baseMutations;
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

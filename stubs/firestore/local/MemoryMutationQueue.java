/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import core.Query;
import model.Subscription;
import mutation.Mutation;
import mutation.MutationBatch;

/** An in-memory MutationQueue; references hold (key, batch id) for every write. */
public final class MemoryMutationQueue implements MutationQueue {
    public final List<MutationBatch> batches = new ArrayList<>();
    public final ReferenceSet references = new ReferenceSet();

    public void add(MutationBatch batch) {
        batches.add(batch);
        for (Mutation mutation : batch.mutations) {
            references.addReference(mutation.key, batch.batchId);
        }
    }

    @Override
    public List batchesAffectingKey(Subscription key) {
        return batchesAffectingKeys(Set.of(key));
    }

    @Override
    public List batchesAffectingKeys(Set keys) {
        List<MutationBatch> found = new ArrayList<>();
        for (MutationBatch batch : batches) {
            for (Mutation mutation : batch.mutations) {
                if (keys.contains(mutation.key)) {
                    found.add(batch);
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public List batchesAffectingQuery(Query query) {
        List<MutationBatch> found = new ArrayList<>();
        for (MutationBatch batch : batches) {
            for (Mutation mutation : batch.mutations) {
                List<String> segments = mutation.key.path.segments;
                // Any key under the query path counts here, including documents in deeper
                // subcollections; Firestore's own in-memory queue counts only the documents that
                // sit directly in the queried collection.
                if (segments.size() > query.path.length()
                        && segments.subList(0, query.path.length()).equals(query.path.segments)) {
                    found.add(batch);
                    break;
                }
            }
        }
        return found;
    }
}

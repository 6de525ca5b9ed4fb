/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import java.util.List;
import java.util.Set;

import core.Query;
import model.Subscription;

/** The local writes not yet acknowledged, as batches in order. */
public interface MutationQueue {
    List batchesAffectingKey(Subscription key);

    List batchesAffectingKeys(Set keys);

    List batchesAffectingQuery(Query query);
}

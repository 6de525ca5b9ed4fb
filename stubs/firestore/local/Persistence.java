/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import java.util.HashMap;
import java.util.Map;

import cache.TargetCache;

/** The in-memory store: targets, one mutation queue per user, and the remote document cache. */
public final class Persistence {
    public final TargetCache targetCache = new TargetCache();
    public final Map<String, MemoryMutationQueue> mutationQueues = new HashMap<>();
    public final DocumentCache documentCache = new DocumentCache();
}

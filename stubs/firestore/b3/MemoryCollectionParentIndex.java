/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package b3;

import java.util.HashMap;
import java.util.HashSet;

/** The in-memory collection-parent index: collection id to the parent paths that hold one. */
public final class MemoryCollectionParentIndex {
    public final HashMap<String, HashSet> a = new HashMap<>();

    public MemoryCollectionParentIndex(int unused) {
    }
}

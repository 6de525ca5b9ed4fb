/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package cache;

import java.util.HashMap;
import java.util.Map;

import core.Query;
import local.ReferenceSet;
import local.TargetEntry;

/** The active targets and the document keys each of them holds. */
public final class TargetCache {
    public final Map<Query, TargetEntry> targets = new HashMap<>();
    public final ReferenceSet references = new ReferenceSet();
}

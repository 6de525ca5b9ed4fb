/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import core.Query;

/** A listened-to query and its target id. */
public final class TargetEntry {
    public final Query target;
    public final int targetId;

    public TargetEntry(Query target, int targetId) {
        this.target = target;
        this.targetId = targetId;
    }
}

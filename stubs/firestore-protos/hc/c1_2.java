/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package hc;

import app.media.x0_2;

/** A query target: the parent resource name and the structured query under it. */
public final class c1_2 {
    private final String parent;
    private final x0_2 structuredQuery;

    public c1_2(String parent, x0_2 structuredQuery) {
        this.parent = parent;
        this.structuredQuery = structuredQuery;
    }

    public String v() {
        return parent;
    }

    public x0_2 w() {
        return structuredQuery;
    }
}

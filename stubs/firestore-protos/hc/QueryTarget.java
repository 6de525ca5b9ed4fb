/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package hc;

import app.media.StructuredQueryProto;

/** A query target: the parent resource name and the structured query under it. */
public final class QueryTarget {
    private final String parent;
    private final StructuredQueryProto structuredQuery;

    public QueryTarget(String parent, StructuredQueryProto structuredQuery) {
        this.parent = parent;
        this.structuredQuery = structuredQuery;
    }

    public String v() {
        return parent;
    }

    public StructuredQueryProto w() {
        return structuredQuery;
    }
}

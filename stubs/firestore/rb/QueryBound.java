/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

import java.util.List;

/** A query bound: the sort-key values where results start or end, and whether it includes them. */
public final class QueryBound {
    public final List position;
    public final boolean inclusive;

    public QueryBound(List position, boolean inclusive) {
        this.position = position;
        this.inclusive = inclusive;
    }
}

/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

/** One sort key of a query: direction 1 ascending, 2 descending. */
public final class OrderBy {
    public final int direction;
    public final tb.FieldPath field;

    public OrderBy(int direction, tb.FieldPath field) {
        this.direction = direction;
        this.field = field;
    }
}

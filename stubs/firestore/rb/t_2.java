/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

/** One sort key of a query: direction 1 ascending, 2 descending. */
public final class t_2 {
    public final int direction;
    public final tb.i_2 field;

    public t_2(int direction, tb.i_2 field) {
        this.direction = direction;
        this.field = field;
    }
}

/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

/** The remote store, down to the callback that it reports to. */
public final class r_2 {
    public final wb.x_2 c;

    public r_2(wb.x_2 callback) {
        this.c = callback;
    }
}

package bounds;

/**
 * Stand-in for the bound flags of RecyclerView's view-bounds check (package-private there). Each
 * nibble of flags accepts outcomes (1 greater, 2 equal, 4 less) of one comparison: child start with
 * parent start (bits 0-3), child start with parent end (4-7), child end with parent start (8-11),
 * child end with parent end (12-15).
 */
public final class ViewSearchState {
    public int flags;

    public int parentStart;

    public int parentEnd;

    public int childStart;

    public int childEnd;

    public void addFlags(int added) {
        flags |= added;
    }

    public boolean matches() {
        return accepts(0, childStart, parentStart) && accepts(4, childStart, parentEnd)
                && accepts(8, childEnd, parentStart) && accepts(12, childEnd, parentEnd);
    }

    private boolean accepts(int shift, int child, int parent) {
        int wanted = (flags >> shift) & 7;
        int outcome = child > parent ? 1 : child == parent ? 2 : 4;
        return wanted == 0 || (wanted & outcome) != 0;
    }
}

package recycler;

/**
 * Stand-in for StaggeredGridLayoutManager's full-span item (package-private there): the adapter
 * position of an item that spans every column.
 */
public final class FullSpanEntry {
    public int position;

    public FullSpanEntry(int position) {
        this.position = position;
    }
}

package recycler;

/**
 * Stand-in for the callback of RecyclerView's view-bounds check (package-private there).
 */
public interface BoundsCallback {
    int parentStart();

    int parentEnd();

    int childStart(android.view.View child);

    int childEnd(android.view.View child);
}

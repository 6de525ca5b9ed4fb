package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

/**
 * Stand-in for RecyclerView's view-info record (package-private there): a holder's flags (1
 * disappeared, 4 pre-layout, 8 post-layout) and its pre- and post-layout info, pooled.
 */
public final class HolderRecord {
    private static final ArrayDeque<HolderRecord> POOL = new ArrayDeque<>();

    public int flags;

    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static HolderRecord obtain() {
        HolderRecord record = POOL.poll();
        return record == null ? new HolderRecord() : record;
    }

    public static void recycle(HolderRecord record) {
        record.flags = 0;
        record.preInfo = null;
        record.postInfo = null;
        if (POOL.size() < 20) {
            POOL.push(record);
        }
    }
}

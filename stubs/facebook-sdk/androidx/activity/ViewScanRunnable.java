package androidx.activity;

/**
 * Stand-in for a group of runnables chosen by kind; kind 20 is the Facebook SDK's view scan after a layout pass,
 * which attaches its suggested-events click listeners. That prediction engine is not rebuilt here, so
 * the scan ends at once.
 */
public final class ViewScanRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public ViewScanRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

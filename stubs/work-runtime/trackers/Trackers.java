/*
 * Keeps one set of the four trackers per process, built from the first context and executor given;
 * later calls ignore their arguments, as WorkManager 2.7 does.
 */
package trackers;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Stand-in for WorkManager 2.7's Trackers singleton: one set of the served work-runtime trackers per
 * process, so that the controllers of one kind of state share its tracker.
 */
public final class Trackers {
    private static Trackers instance;

    public final ConstraintTracker<Boolean> batteryChargingTracker;
    public final ConstraintTracker<Boolean> batteryNotLowTracker;
    public final ConstraintTracker<NetworkState> networkStateTracker;
    public final ConstraintTracker<Boolean> storageNotLowTracker;

    private Trackers(Context context, TaskExecutor taskExecutor) {
        androidx.work.impl.constraints.trackers.Trackers trackers =
                new androidx.work.impl.constraints.trackers.Trackers(context.getApplicationContext(), taskExecutor);
        batteryChargingTracker = trackers.getBatteryChargingTracker();
        batteryNotLowTracker = trackers.getBatteryNotLowTracker();
        networkStateTracker = trackers.getNetworkStateTracker();
        storageNotLowTracker = trackers.getStorageNotLowTracker();
    }

    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context, taskExecutor);
        }
        return instance;
    }
}

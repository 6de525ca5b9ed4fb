/*
 * Gates work that requires a metered network by judging the value from the network state tracker.
 */
package work.constraints;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

public final class MeteredNetworkController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredNetworkController(Context context, TaskExecutor taskExecutor) {
        super((ConstraintTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean meetsConstraints(WorkSpec workSpec) {
        // Only work specs whose required network type is METERED are tracked.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isSatisfiedBy(Object obj) {
        NetworkState value = (NetworkState) obj;
        boolean z = true;
        // From API 26 the state blocks unless it is both connected and metered: connected but
        // unmetered leaves z false, so true is returned.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!value.isConnected() || !value.isMetered()) {
                z = false;
            }
            return !z;
        }
        // Before API 26 any connected network counts, metered or not.
        Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        return !value.isConnected();
    }
}

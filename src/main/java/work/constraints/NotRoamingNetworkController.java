/*
 * Gates work that requires a network that is not roaming by judging the value from the network
 * state tracker.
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

public final class NotRoamingNetworkController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingNetworkController(Context context, TaskExecutor taskExecutor) {
        super((ConstraintTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean meetsConstraints(WorkSpec workSpec) {
        // Only work specs whose required network type is NOT_ROAMING are tracked.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isSatisfiedBy(Object obj) {
        NetworkState value = (NetworkState) obj;
        boolean z = true;
        // From API 24 the state blocks unless it is both connected and not roaming: connected
        // while roaming leaves z false, so true is returned.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!value.isConnected() || !value.isNotRoaming()) {
                z = false;
            }
            return !z;
        }
        // Before API 24 any connected network counts, roaming or not.
        Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
        return !value.isConnected();
    }
}

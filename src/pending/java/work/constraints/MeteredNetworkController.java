package work.constraints;

import executor.TaskExecutor;

import android.content.Context;
import android.os.Build;

import conditions.NetworkState;

import worker.Logger;
import worker.NetworkType;

import trackers.NetworkStateTracker;
import trackers.Trackers;

import model.WorkSpec;

/**
 * Matches work that requires a metered network.
 */
public final class MeteredNetworkController extends ConstraintController {
    public static final String TAG = Logger.makeTag("NetworkMeteredCtrlr");

    public MeteredNetworkController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean meetsConstraints(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isSatisfiedBy(Object obj) {
        NetworkState value = (NetworkState) obj;
        boolean z = true;
        // On API 26 and above, the constraint is blocked unless the network is both connected and
        // metered. On older versions only connectivity is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!value.isConnected || !value.isMetered) {
                z = false;
            }
            return !z;
        }
        Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        return !value.isConnected;
    }
}

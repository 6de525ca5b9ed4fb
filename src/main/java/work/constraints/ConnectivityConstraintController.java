/*
 * Implements five WorkManager constraint checks in one class, picked by type: 0 charging, 1
 * battery not low, 2 connected network, 3 unmetered network, 4 storage not low. The constructor
 * gives the base class the matching tracker from the shared Trackers instance. meetsConstraints
 * decides which work specs need this check, and isSatisfiedBy returns true while a tracker state
 * blocks the constraint. Types 2 and 3 share the network state tracker but judge its NetworkState
 * differently.
 */
package work.constraints;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

public final class ConnectivityConstraintController extends ConstraintController {
    /**
     * Every method branches on this value, and it is fixed for the object's life.
     */
    public final int type;

    public ConnectivityConstraintController(Context appContext, TaskExecutor taskExecutor, int type) {
        super(selectTracker(appContext, taskExecutor, type));
        this.type = type;
    }

    private static ConstraintTracker selectTracker(Context appContext, TaskExecutor taskExecutor, int type) {
        switch (type) {
            case 0:
                return (BatteryChargingTracker) Trackers.getInstance(appContext, taskExecutor).batteryChargingTracker;
            case 1:
                return (BatteryNotLowTracker) Trackers.getInstance(appContext, taskExecutor).batteryNotLowTracker;
            case 2:
                return (ConstraintTracker) Trackers.getInstance(appContext, taskExecutor).networkStateTracker;
            case 3:
                return (ConstraintTracker) Trackers.getInstance(appContext, taskExecutor).networkStateTracker;
            case 4:
                return (StorageNotLowTracker) Trackers.getInstance(appContext, taskExecutor).storageNotLowTracker;
            default:
                return (BatteryChargingTracker) Trackers.getInstance(appContext, taskExecutor).batteryChargingTracker;
        }
    }

    @Override
    public final boolean meetsConstraints(WorkSpec workSpec) {
        switch (this.type) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                // Type 3 covers work that needs an unmetered network, and from API 30 also work
                // that accepts a temporarily unmetered one.
                if (workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED) {
                    return true;
                }
                if (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED) {
                    return true;
                }
                return false;
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public final boolean isSatisfiedBy(Object value) {
        switch (this.type) {
            case 0:
                // The Boolean is inverted: a tracker value of true yields false, which
                // notifyListener reads as the constraint being met.
                return negate((Boolean) value);
            case 1:
                return negate((Boolean) value);
            case 2:
                return checkNetworkState((NetworkState) value);
            case 3:
                return checkNetworkState((NetworkState) value);
            default:
                return negate((Boolean) value);
        }
    }

    public final boolean checkNetworkState(NetworkState state) {
        switch (this.type) {
            case 2:
                // From API 26, type 2 needs a connection that is also validated; connected but
                // unvalidated returns true, so the constraint is blocked. Below API 26, being
                // connected is enough.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (state.isConnected() && state.isValidated()) {
                        return false;
                    }
                    return true;
                } else if (!state.isConnected()) {
                    return true;
                } else {
                    return false;
                }
            default:
                // Type 3 is unblocked only when the network is connected and not metered; a
                // connected metered network returns true.
                if (state.isConnected() && !state.isMetered()) {
                    return false;
                }
                return true;
        }
    }

    /**
     * Every branch does the same thing. The value must be non-null, since unboxing null throws
     * NullPointerException.
     */
    public final boolean negate(Boolean value) {
        boolean booleanValue;
        switch (this.type) {
            case 0:
                booleanValue = value.booleanValue();
                break;
            case 1:
                booleanValue = value.booleanValue();
                break;
            default:
                booleanValue = value.booleanValue();
                break;
        }
        return !booleanValue;
    }
}

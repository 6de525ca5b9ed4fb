package conditions;

import androidx.work.Logger;

import work.constraints.ConstraintController;
import work.constraints.ConstraintListener;

/**
 * Stand-in for WorkManager 2.7's WorkConstraintsTracker, whose lock, callback and per-spec check the
 * controllers use directly (the served work-runtime 2.9.1 tracks constraints with flows instead). It
 * becomes the listener of each controller it is given.
 */
public final class WorkConstraintsTracker implements ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    private final ConstraintController[] controllers;

    public WorkConstraintsTracker(WorkConstraintsCallback callback, ConstraintController... controllers) {
        this.callback = callback;
        this.controllers = controllers;
        for (ConstraintController controller : controllers) {
            controller.listener = this;
        }
    }

    /** False while a controller that handles the spec holds a state that blocks it. */
    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object state = controller.state;
                if (state != null && controller.isSatisfiedBy(state)
                        && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by "
                            + controller.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }
}

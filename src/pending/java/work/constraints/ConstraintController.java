package work.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import conditions.WorkConstraintsCallback;
import conditions.WorkConstraintsTracker;

import model.WorkSpec;

import trackers.ConstraintTracker;

import worker.Logger;

/**
 * Keeps the IDs of the work specs this controller handles. It stays registered with its tracker
 * only while that list is non-empty.
 */
public abstract class ConstraintController {
    public final ArrayList matchingWorkSpecIds = new ArrayList<>();
    public ConstraintListener listener;
    public Object state;
    public ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public final void startTracking(Iterable iterable) {
        // Clearing first makes each call replace the earlier set. A spec that appears twice in the
        // input is added twice.
        this.matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : (Iterable<WorkSpec>) iterable) {
            if (meetsConstraints(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        // With no matching specs the controller leaves the tracker. The notify at the end is then
        // a no-op, because notifyListener returns early on an empty list.
        if (this.matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker currentTracker = this.tracker;
            synchronized (currentTracker.lock) {
                // The body runs only when add reports that the listener set changed.
                if (currentTracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts the tracker.
                    if (currentTracker.listeners.size() == 1) {
                        currentTracker.currentState = currentTracker.getInitialState();
                        Logger logger = Logger.get();
                        String tag = ConstraintTracker.TAG;
                        StringBuilder sb = new StringBuilder();
                        sb.append(currentTracker.getClass().getSimpleName());
                        sb.append(": initial state = ");
                        sb.append(currentTracker.currentState);
                        logger.debug(tag, sb.toString());
                        currentTracker.startMonitoring();
                    }
                    Object currentState = currentTracker.currentState;
                    this.state = currentState;
                    notifyListener(this.listener, currentState);
                }
            }
        }
        // This runs on every call, including when the controller was already registered, so the
        // listener gets the current cached state.
        notifyListener(this.listener, this.state);
    }

    /** Returns true while the given state keeps the constraint from being met. */
    public abstract boolean isSatisfiedBy(Object obj);

    public abstract boolean meetsConstraints(WorkSpec workSpec);

    /**
     * Does nothing when no specs match or no listener is set. Any listener other than a
     * WorkConstraintsTracker fails the cast.
     */
    public final void notifyListener(ConstraintListener constraintListener, Object value) {
        boolean constraintsMet;
        ArrayList arrayList = this.matchingWorkSpecIds;
        if ((!arrayList.isEmpty()) && constraintListener != null) {
            // A null state, such as one not read yet, counts as not met.
            constraintsMet = value != null && !isSatisfiedBy(value);
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) constraintListener;
            synchronized (workConstraintsTracker.lock) {
                if (constraintsMet) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String id = (String) it.next();
                        // Only IDs whose other constraints all hold are reported as met. The rest
                        // are left out of the callback.
                        if (workConstraintsTracker.areAllConstraintsMet(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", new Object[]{id}));
                            arrayList2.add(id);
                        }
                    }
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsMet(arrayList2);
                    }
                } else {
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        // The controller's own live list is handed over, not a copy.
                        callback.onAllConstraintsNotMet(arrayList);
                    }
                }
            }
        }
    }
}

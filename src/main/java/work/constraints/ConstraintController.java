/*
 * Base for WorkManager constraint controllers. startTracking records which work spec ids need this
 * controller's constraint, and it stays attached to the tracker only while some ids match. The
 * tracker pushes each new state through onConstraintChanged, and notifyListener turns the latest
 * state into a met or not-met report for those ids. Subclasses supply meetsConstraints to pick the
 * work specs and isSatisfiedBy to judge a state.
 */
package work.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import conditions.WorkConstraintsCallback;
import conditions.WorkConstraintsTracker;

public abstract class ConstraintController implements androidx.work.impl.constraints.ConstraintListener<Object> {
    public final ArrayList matchingWorkSpecIds = new ArrayList<>();
    /**
     * Must be a WorkConstraintsTracker, because notifyListener casts it to one; when it is null,
     * nothing is reported.
     */
    public ConstraintListener listener;
    /**
     * Latest tracker value, null until the tracker first reports.
     */
    public Object state;
    public ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public final void startTracking(Iterable iterable) {
        // Each call replaces the previous set of ids rather than adding to it.
        this.matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : (Iterable<WorkSpec>) iterable) {
            if (meetsConstraints(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (this.matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            // The first listener makes the tracker read its initial state and start; a listener
            // that is newly added is told the current state at once, through onConstraintChanged.
            this.tracker.addListener(this);
        }
        // Reports the state already held, which may still be null and so counts as not met.
        notifyListener(this.listener, this.state);
    }

    /** The tracker's state changed: keep it and tell the listener. */
    @Override
    public final void onConstraintChanged(Object newValue) {
        this.state = newValue;
        notifyListener(this.listener, newValue);
    }

    /** Returns true while the given state keeps the constraint from being met. */
    public abstract boolean isSatisfiedBy(Object obj);

    public abstract boolean meetsConstraints(WorkSpec workSpec);

    public final void notifyListener(ConstraintListener constraintListener, Object value) {
        boolean constraintsMet;
        ArrayList arrayList = this.matchingWorkSpecIds;
        if ((!arrayList.isEmpty()) && constraintListener != null) {
            // The constraint counts as met only with a non-null state that isSatisfiedBy does not
            // reject.
            constraintsMet = value != null && !isSatisfiedBy(value);
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) constraintListener;
            synchronized (workConstraintsTracker.lock) {
                if (constraintsMet) {
                    ArrayList metIds = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String id = (String) it.next();
                        // An id is passed on only when the tracker finds all of its constraints
                        // met, not just this one; in the not-met case the whole id list is
                        // reported.
                        if (workConstraintsTracker.areAllConstraintsMet(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", new Object[]{id}));
                            metIds.add(id);
                        }
                    }
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsMet(metIds);
                    }
                } else {
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsNotMet(arrayList);
                    }
                }
            }
        }
    }
}

/*
 * Runs one of several unrelated jobs, chosen by the taskId given at construction. Each branch
 * casts target to the type that job needs. Ids 0 to 10 have their own cases, and every other id
 * takes the stream-closing default. Jobs 1 and 2 chain: job 2 submits a job 1 that wraps the job 2
 * task to the ContainerLoader's executor, so job 1 reaches the loader through two target hops. A
 * task whose id does not match its target's type fails with ClassCastException when run, so the
 * caller must pair id and target correctly.
 */
package app.tagging;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import common.Preconditions;
import dragging.DragHelper;
import events.TransitionCause;
import measurement.BackgroundTransition;
import measurement.EngagementTracker;
import measurement.FeatureFlags;
import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.SessionManager;
import session.SessionClient;
import session.SessionState;
import sheets.BottomSheetBehavior;
import sheets.SettlingTracker;
import streams.StreamPair;
import switches.SwitchButton;
import switches.SwitchState;
import tasks.CompletionListener;
import tasks.ListenerEntry;

import java.io.IOException;
import java.util.Objects;

/**
 * Runnable whose work is selected by {@link #taskId}; {@link #target} holds the object it acts on.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run. Ids 0 to 10 each have their own case, and every other value falls
     * to the stream-closing default.
     */
    public final int taskId;
    /**
     * The object the chosen branch casts and acts on. Its required type differs per taskId, and
     * for id 1 it is itself a DispatchTask.
     */
    public final Object target;

    public DispatchTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                DispatchScheduler scheduler = (DispatchScheduler) this.target;
                // The pending flag is cleared before dispatching, so it already reads false while
                // dispatch runs.
                scheduler.pending = false;
                scheduler.dispatcher.dispatch();
                return;
            case 1:
                // Two hops: this task's target is the id-2 task that queued it, and that task's
                // target is the loader.
                ContainerLoader loader = (ContainerLoader) ((DispatchTask) this.target).target;
                int state = loader.state;
                // Only a load that is still in progress times out.
                if (state == 1 || state == 2) {
                    // State 4 marks the timeout. A loader in any other state is left alone, so a
                    // timer that fires after loading has finished does nothing.
                    loader.state = 4;
                    Preconditions.logWarning("Container load timed out after 5000ms.");
                    // Drains the queue onto the executor in the order remove() yields the tasks,
                    // so each queued task is submitted once.
                    while (!loader.pendingTasks.isEmpty()) {
                        loader.executor.execute(loader.pendingTasks.remove());
                    }
                }
                return;
            case 2:
                ((ContainerLoader) this.target).executor.execute(new DispatchTask(this, 1));
                return;
            case 3:
                Preconditions.logVerbose("App's UI deactivated. Dispatching hits.");
                ServiceBinding binding = ((MemoryTrimListener) this.target).owner.serviceBinding;
                // Hits are only pushed while the binding is connected; otherwise the request is
                // dropped without logging.
                if (binding.isConnected()) {
                    try {
                        binding.service.dispatchHits();
                        return;
                    } catch (RemoteException e) {
                        // A remote failure is logged and swallowed, so run does not throw from
                        // this branch.
                        Preconditions.logError("Error calling service to dispatch pending events", e);
                        return;
                    }
                }
                return;
            case 4:
                if (((TagManagerBackend) this.target).containers.isEmpty()) {
                    Preconditions.logDebug("TagManagerBackend dispatch called without loaded container.");
                    return;
                }
                for (ContainerRuntime runtime : ((TagManagerBackend) this.target).containers.values()) {
                    // Submits one id-0 ContainerTask per loaded container, each on that
                    // container's own executor.
                    runtime.executor.execute(new ContainerTask(runtime, 0));
                }
                return;
            case 5:
                BackgroundTransition transition = (BackgroundTransition) this.target;
                SessionTracker tracker = transition.tracker;
                long timestamp = transition.timestamp;
                long elapsedRealtime = transition.elapsedRealtime;
                SessionManager sessionManager = (SessionManager) tracker.manager;
                // Must run on the measurement worker thread, and the check comes before any state
                // is touched.
                sessionManager.checkOnWorkerThread();
                ((MeasurementRuntime) sessionManager.runtime).logger().verbose.log("Application going to the background");
                ((MeasurementRuntime) sessionManager.runtime).preferences().backgrounded.set(true);
                Bundle bundle = new Bundle();
                boolean engaged = true;
                // When paused, engagement is neither cancelled nor recorded, and the bundle stays
                // empty.
                if (!((MeasurementRuntime) sessionManager.runtime).config.isPaused()) {
                    sessionManager.engagement.timeoutTask.cancel();
                    if (((MeasurementRuntime) sessionManager.runtime).config.isEnabled(null, FeatureFlags.backgroundEngagement)) {
                        EngagementTracker engagement = sessionManager.engagement;
                        long lastUpdateTime = engagement.lastUpdateTime;
                        // Engagement time is the gap since the last update. For example,
                        // lastUpdateTime 1000 and elapsedRealtime 4500 give _et 3500. The stored
                        // time then moves to 4500, so the next interval starts from here.
                        engagement.lastUpdateTime = elapsedRealtime;
                        bundle.putLong("_et", elapsedRealtime - lastUpdateTime);
                        MeasurementUtils.putScreenParams(((MeasurementRuntime) sessionManager.runtime).utils().screenParams(true), bundle, true);
                    } else {
                        // Without the flag, engagement is still recorded, but with engaged false
                        // and no _et.
                        engaged = false;
                    }
                    sessionManager.engagement.recordEngagement(false, engaged, elapsedRealtime);
                }
                ((MeasurementRuntime) sessionManager.runtime).events().logEvent("auto", "_ab", timestamp, bundle);
                return;
            case 6:
                // Holds the entry's lock for both the null check and the callback. A null listener
                // makes this a no-op.
                synchronized (((ListenerEntry) this.target).lock) {
                    CompletionListener listener = ((ListenerEntry) this.target).listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                return;
            case 7:
                SettlingTracker settlingTracker = (SettlingTracker) this.target;
                settlingTracker.pending = false;
                DragHelper dragHelper = ((BottomSheetBehavior) settlingTracker.behavior).K;
                // While the helper reports more settling to do, the tracker is asked to settle
                // toward the same targetState again. The step below runs only once settling stops
                // or there is no helper.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    SettlingTracker retryTracker = (SettlingTracker) this.target;
                    retryTracker.settleTo(retryTracker.targetState);
                    return;
                }
                SettlingTracker settledTracker = (SettlingTracker) this.target;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settledTracker.behavior;
                // F is applied with the target state only when J is 2 at this moment.
                if (behavior.J == 2) {
                    behavior.F(settledTracker.targetState);
                }
                return;
            case 8:
                ((InputMethodManager) ((View) this.target).getContext().getSystemService("input_method")).showSoftInput((View) this.target, 1);
                return;
            case 9:
                SessionClient client = (SessionClient) this.target;
                // An inactive client is left unchanged.
                if (client.isActive()) {
                    client.transitionTo(SessionState.Initial, TransitionCause.defaultCause);
                    return;
                }
                return;
            case 10:
                SwitchButton switchButton = (SwitchButton) this.target;
                int animationState = switchButton.l0;
                // Proceeds only when l0 is 0 and s0 is set. Any other combination returns with
                // nothing changed.
                if (animationState != 0) {
                    return;
                }
                if (!switchButton.s0) {
                    return;
                }
                // A running m0 is cancelled before the fields are rewritten; it is started again
                // at the end.
                if (switchButton.m0.isRunning()) {
                    switchButton.m0.cancel();
                }
                SwitchButton animatedSwitch = (SwitchButton) this.target;
                animatedSwitch.l0 = 1;
                SwitchState.copy(animatedSwitch.j0, animatedSwitch.i0);
                SwitchState.copy(((SwitchButton) this.target).k0, ((SwitchButton) this.target).i0);
                // The checked and unchecked branches fill different fields of k0, from different
                // source fields.
                if (((SwitchButton) this.target).isChecked()) {
                    SwitchButton checkedSwitch = (SwitchButton) this.target;
                    SwitchState checkedState = checkedSwitch.k0;
                    int checkedColor = checkedSwitch.Q;
                    checkedState.color = checkedColor;
                    checkedState.position = checkedSwitch.f0;
                    checkedState.checkedColor = checkedColor;
                } else {
                    SwitchButton uncheckedSwitch = (SwitchButton) this.target;
                    SwitchState uncheckedState = uncheckedSwitch.k0;
                    int uncheckedColor = uncheckedSwitch.P;
                    uncheckedState.color = uncheckedColor;
                    uncheckedState.position = uncheckedSwitch.e0;
                    uncheckedState.extent = uncheckedSwitch.H;
                }
                ((SwitchButton) this.target).m0.start();
                return;
            default:
                // A null owner throws NullPointerException before either stream is closed.
                Objects.requireNonNull(((StreamPair) this.target).owner);
                try {
                    // Input is closed first. Its IOException goes to errorHandler and does not
                    // stop the output close below. A null stream is skipped.
                    if (((StreamPair) this.target).input != null) {
                        ((StreamPair) this.target).input.close();
                    }
                } catch (IOException e) {
                    ((StreamPair) this.target).errorHandler.onError(e);
                }
                try {
                    if (((StreamPair) this.target).output != null) {
                        ((StreamPair) this.target).output.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    ((StreamPair) this.target).errorHandler.onError(e);
                    return;
                }
        }
    }
}

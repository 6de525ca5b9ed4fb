/*
 * Keeps at most one global-layout listener per activity hash code, registered on the activity's
 * root view, and on each layout pass runs a ViewScanRunnable on the main thread. attach creates,
 * records and starts a listener for an activity not yet in the static map. detach removes the map
 * entry and unregisters the listener if it was listening. The activity is held weakly, and each
 * method first consults CrashReporter.isIgnored and reports a Throwable instead of letting it
 * escape.
 */
package app.tracking.events;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashReporter;
import app.lifecycle.ViewBindings;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Listeners keyed by the activity's hash code.
    public static final HashMap listenersByActivity = new HashMap();
    /**
     * Weak, so a listener left in the map does not keep a finished activity alive; get can then
     * return null.
     */
    public WeakReference activityRef;
    public final Handler mainHandler;
    /**
     * Set to true by startListening and back to false by detach, each through getAndSet, so
     * registration and removal each happen at most once per start.
     */
    public AtomicBoolean listening;

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listening = new AtomicBoolean(false);
    }

    public static void attach(Activity activity) {
        if (CrashReporter.isIgnored(ActivityLayoutListener.class)) return;
        try {
            int hashCode = activity.hashCode();
            if (!listenersByActivity.containsKey(hashCode)) {
                ActivityLayoutListener activityLayoutListener = new ActivityLayoutListener(activity);
                listenersByActivity.put(hashCode, activityLayoutListener);
                activityLayoutListener.startListening();
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, ActivityLayoutListener.class);
        }
    }

    public static void detach(Activity activity) {
        if (CrashReporter.isIgnored(ActivityLayoutListener.class)) return;
        try {
            int hashCode = activity.hashCode();
            if (listenersByActivity.containsKey(hashCode)) {
                ActivityLayoutListener activityLayoutListener = (ActivityLayoutListener) listenersByActivity.get(hashCode);
                // The entry is removed before the view-tree step is tried, so the map is cleared
                // even when that step returns early or fails.
                listenersByActivity.remove(Integer.valueOf(hashCode));
                if (CrashReporter.isIgnored(activityLayoutListener)) return;
                try {
                    // getAndSet(false) reads and clears the flag in one step, so a listener that
                    // never started, or was already stopped, is not removed again.
                    if (!activityLayoutListener.listening.getAndSet(false)) return;
                    View rootActivityView = ViewBindings.getRootView((Activity) activityLayoutListener.activityRef.get());
                    if (rootActivityView == null) return;
                    ViewTreeObserver viewTreeObserver = rootActivityView.getViewTreeObserver();
                    // Calling a dead ViewTreeObserver throws IllegalStateException, so a dead
                    // observer is skipped.
                    if (!viewTreeObserver.isAlive()) return;
                    viewTreeObserver.removeOnGlobalLayoutListener(activityLayoutListener);
                } catch (Throwable th) {
                    CrashReporter.reportCrash(th, activityLayoutListener);
                }
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, ActivityLayoutListener.class);
        }
    }

    public final void dispatchLayout() {
        if (CrashReporter.isIgnored(this)) return;
        try {
            androidx.activity.ViewScanRunnable layoutTask = new androidx.activity.ViewScanRunnable(this, 20);
            // Runs the scan inline when already on the main thread and otherwise posts it to the
            // main looper, so it always executes on the UI thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                layoutTask.run();
            } else {
                this.mainHandler.post(layoutTask);
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, this);
        }
    }

    public final void startListening() {
        if (CrashReporter.isIgnored(this)) return;
        try {
            // A second call returns here, so this listener is added to the view tree at most once.
            if (this.listening.getAndSet(true)) return;
            View rootActivityView = ViewBindings.getRootView((Activity) this.activityRef.get());
            if (rootActivityView == null) return;
            ViewTreeObserver viewTreeObserver = rootActivityView.getViewTreeObserver();
            if (!viewTreeObserver.isAlive()) return;
            viewTreeObserver.addOnGlobalLayoutListener(this);
            // One scan runs straight away, so the current layout is handled without waiting for
            // the next layout pass.
            dispatchLayout();
            Activity activity = (Activity) this.activityRef.get();
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, this);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (CrashReporter.isIgnored(this)) return;
        try {
            // Each layout pass of the root view triggers a scan through the same main-thread
            // dispatch.
            dispatchLayout();
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, this);
        }
    }
}

package app.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Facebook SDK's activity lifecycle tracker: the activity in front, held weakly. The
 * SDK sets it from activity callbacks that it registers when it starts; here nothing starts it.
 */
public final class ActivityTracker {
    public static volatile WeakReference<Activity> currentActivity;

    private ActivityTracker() {
    }
}

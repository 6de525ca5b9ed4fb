/*
 * Declares a private LifecycleObserver nested in KeyboardDetector, with annotated handlers bound
 * to the ON_CREATE and ON_DESTROY events of whatever lifecycle it observes.
 */
package com.elralor.fyb.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class KeyboardDetector {
    private class ActivityObserver() : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun connectListener() {
            throw NullPointerException()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun disconnectListener() {
            throw NullPointerException()
        }
    }


}

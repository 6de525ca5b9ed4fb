/*
 * Retained component that SingletonComponentImpl's retained builder creates for each activity; it
 * hands out builders for the activity-level ViewModelComponentImpl and exposes a retained
 * lifecycle. The lifecycle comes from a provider set up in the constructor around
 * GsonManagerFactory, which makes a Hilt RetainedLifecycleImpl.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.caching.MemoizedProvider;
import app.marker.ComponentMarker;
import app.retained.RetainedComponent;
import app.provider.InstanceProvider;

public final class ActivityRetainedComponentImpl implements RetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ComponentMarker {

    public final ActivityRetainedComponentImpl self = this;

    public final SingletonComponentImpl singletonComponent;

    public InstanceProvider activityRetainedProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // GsonManagerFactory returns a new RetainedLifecycleImpl on every get, so the wrapping
        // provider decides whether callers of getActivityRetainedLifecycle share one lifecycle.
        this.activityRetainedProvider = MemoizedProvider.wrap(new GsonManagerFactory());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder tying the activity component to this retained component
        // and the singleton component.
        return ViewModelComponentImpl.builder(this.singletonComponent, this.self);
    }

    /**
     * Hilt's retained-component view model clears this lifecycle when the activity is finished.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the provider's factory yields a RetainedLifecycleImpl, which
        // implements ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) this.activityRetainedProvider.get();
    }

}

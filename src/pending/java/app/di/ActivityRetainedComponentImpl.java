package app.di;

import app.caching.MemoizedProvider;
import app.marker.ComponentMarker;
import app.provider.InstanceProvider;
import app.retained.RetainedComponent;

public final class ActivityRetainedComponentImpl implements RetainedComponent,
    dagger.hilt.android.internal.managers.a_2,
    dagger.hilt.android.internal.managers.f_2,
    ComponentMarker {

    public final ActivityRetainedComponentImpl self = this;

    public final SingletonComponentImpl singletonComponent;

    public InstanceProvider activityRetainedProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The factory is wrapped once, at construction, so every reader of this component goes
        // through the same provider object.
        this.activityRetainedProvider = MemoizedProvider.wrap(new GsonManagerFactory());
    }

}

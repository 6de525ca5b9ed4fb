/*
 * Application-wide component that holds one provider field per shared service and builds the
 * retained components Hilt asks for. Each provider field holds a SingletonProvider with a numeric
 * id, wrapped by MemoizedProvider, and SingletonProvider reaches back through this component's
 * fields for its dependencies. No get runs inside the constructor, so every field is set before
 * any lookup and the order of assignment does not matter.
 */
package app.di;

import com.elralor.fyb.app.App;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.caching.MemoizedProvider;
import app.marker.ComponentMarker;
import app.provider.InstanceProvider;
import app.singleton.AppSingletonComponent;

public final class SingletonComponentImpl implements ApplicationInjector,
    AppSingletonComponent,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ComponentMarker {

    /**
     * Lets the anonymous builder below reach this component, where a bare this would mean the
     * builder itself.
     */
    public final SingletonComponentImpl self = this;

    /**
     * Source of the application Context that SingletonProvider reads for the session store, the
     * cache directory and the database.
     */
    public final ApplicationContextModule applicationModule;

    public InstanceProvider sharedPrefsRepositoryProvider;

    /** The same provider, under the name that the injecting fragments read. */
    public InstanceProvider sessionStoreProvider;

    public InstanceProvider gsonProvider;

    public InstanceProvider cacheProvider;

    /**
     * Id 7 yields a SessionInterceptor over the session store, which SingletonProvider adds to the
     * OkHttp client as an interceptor.
     */
    public InstanceProvider prefsHelperProvider;

    public InstanceProvider okHttpClientProvider;

    public InstanceProvider retrofitProvider;

    public InstanceProvider apiServiceProvider;

    public InstanceProvider newPlaysApiServiceProvider;

    public InstanceProvider appDatabaseProvider;

    public InstanceProvider libraryInfoDaoProvider;

    public InstanceProvider videoInfoDaoProvider;

    public InstanceProvider repositoryProvider;

    public SingletonComponentImpl(final ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // The ids do not follow field order: each one selects a case in SingletonProvider.get,
        // e.g. id 4 builds Retrofit by calling gsonProvider (id 1) and okHttpClientProvider (id 5)
        // only when first asked.
        this.sharedPrefsRepositoryProvider = MemoizedProvider.wrap(new SingletonProvider(this, 0));
        // This reuses the same wrapped provider rather than wrapping a second
        // SingletonProvider(0), so both names return whatever the one provider returns.
        this.sessionStoreProvider = this.sharedPrefsRepositoryProvider;
        this.gsonProvider = MemoizedProvider.wrap(new SingletonProvider(this, 1));
        this.cacheProvider = MemoizedProvider.wrap(new SingletonProvider(this, 6));
        this.prefsHelperProvider = MemoizedProvider.wrap(new SingletonProvider(this, 7));
        this.okHttpClientProvider = MemoizedProvider.wrap(new SingletonProvider(this, 5));
        this.retrofitProvider = MemoizedProvider.wrap(new SingletonProvider(this, 4));
        this.apiServiceProvider = MemoizedProvider.wrap(new SingletonProvider(this, 3));
        this.newPlaysApiServiceProvider = MemoizedProvider.wrap(new SingletonProvider(this, 8));
        this.appDatabaseProvider = MemoizedProvider.wrap(new SingletonProvider(this, 10));
        this.libraryInfoDaoProvider = MemoizedProvider.wrap(new SingletonProvider(this, 9));
        this.videoInfoDaoProvider = MemoizedProvider.wrap(new SingletonProvider(this, 11));
        this.repositoryProvider = MemoizedProvider.wrap(new SingletonProvider(this, 2));
    }

    /**
     * The application has no injected fields.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Hilt's ActivityRetainedComponentManager builds one retained component per activity through
     * this builder.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call gets a fresh builder; the saved-state holder is ignored, and build returns a
        // new retained component tied to this singleton component.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponentImpl build() {
                // self is the outer component here; a bare this would be the anonymous builder,
                // which is not a SingletonComponentImpl.
                return new ActivityRetainedComponentImpl(self);
            }
        };
    }

    /**
     * No module disables Hilt's fragment getContext fix, so the set is empty.
     */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}

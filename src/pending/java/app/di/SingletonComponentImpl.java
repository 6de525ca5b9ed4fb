package app.di;

import app.caching.MemoizedProvider;
import app.marker.ComponentMarker;
import app.modules.AppContextModule;
import app.provider.InstanceProvider;
import app.singleton.AppSingletonComponent;

/**
 * Root component. Each field is a memoized provider created in the constructor, and
 * SingletonProvider reads these fields only when get() is called.
 */
public final class SingletonComponentImpl implements ApplicationInjector,
    AppSingletonComponent,
    dagger.hilt.android.internal.managers.d_2,
    ComponentMarker {

    public final SingletonComponentImpl self = this;

    public final AppContextModule applicationModule;

    public InstanceProvider sharedPrefsRepositoryProvider;

    public InstanceProvider gsonProvider;

    public InstanceProvider cacheProvider;

    public InstanceProvider prefsHelperProvider;

    public InstanceProvider okHttpClientProvider;

    public InstanceProvider retrofitProvider;

    public InstanceProvider apiServiceProvider;

    public InstanceProvider newPlaysApiServiceProvider;

    public InstanceProvider appDatabaseProvider;

    public InstanceProvider libraryInfoDaoProvider;

    public InstanceProvider videoInfoDaoProvider;

    public InstanceProvider repositoryProvider;

    public SingletonComponentImpl(final AppContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // Each id picks a branch in SingletonProvider.get() and does not follow field order. For
        // example, cacheProvider uses 6 and okHttpClientProvider uses 5. Swapping two ids swaps
        // what the fields hand out.
        this.sharedPrefsRepositoryProvider = MemoizedProvider.wrap(new SingletonProvider(this, 0));
        this.gsonProvider = MemoizedProvider.wrap(new SingletonProvider(this, 1));
        this.cacheProvider = MemoizedProvider.wrap(new SingletonProvider(this, 6));
        // Despite its name, this field yields the SessionInterceptor (id 7).
        this.prefsHelperProvider = MemoizedProvider.wrap(new SingletonProvider(this, 7));
        this.okHttpClientProvider = MemoizedProvider.wrap(new SingletonProvider(this, 5));
        this.retrofitProvider = MemoizedProvider.wrap(new SingletonProvider(this, 4));
        this.apiServiceProvider = MemoizedProvider.wrap(new SingletonProvider(this, 3));
        this.newPlaysApiServiceProvider = MemoizedProvider.wrap(new SingletonProvider(this, 8));
        this.appDatabaseProvider = MemoizedProvider.wrap(new SingletonProvider(this, 10));
        this.libraryInfoDaoProvider = MemoizedProvider.wrap(new SingletonProvider(this, 9));
        this.videoInfoDaoProvider = MemoizedProvider.wrap(new SingletonProvider(this, 11));
        // Id 2 yields an ApiRepository, which view models cast to AppRepository.
        this.repositoryProvider = MemoizedProvider.wrap(new SingletonProvider(this, 2));
    }

}

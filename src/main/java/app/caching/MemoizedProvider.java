package app.caching;

import app.provider.InstanceProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Scoped bindings of the app's graph: Dagger's DoubleCheck keeps the provider's first value for
 * every later get().
 */
public final class MemoizedProvider {
    private MemoizedProvider() {
    }

    public static <T> InstanceProvider<T> wrap(InstanceProvider<T> provider) {
        Provider<T> memoized = DoubleCheck.provider(provider);
        return memoized::get;
    }
}

/*
 * Carries the singleton and retained components from ViewModelComponentImpl's factory into each
 * ViewModelFactoryComponent it builds. The handle and lifecycle setters return this unchanged, so
 * build gives the same result whether or not they were called.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

import inject.ViewModelComponentBuilder;

/**
 * Builder handed to the view-model factory; keeps the components that own it.
 */
public final class ViewModelBinding implements ViewModelComponentBuilder {
    public Object cachedValue;

    public final SingletonComponentImpl singletonComponent;

    /**
     * Only passed on to each built component.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelBinding(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * The view models take neither the handle nor the lifecycle.
     */
    @Override
    public ViewModelBinding savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelBinding viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelFactoryComponent build() {
        // Each build gives a new component with its own view-model providers.
        return new ViewModelFactoryComponent(this.singletonComponent, this.activityRetainedComponent);
    }
}

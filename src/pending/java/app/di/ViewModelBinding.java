package app.di;

import app.builders.ViewModelBuilder;

/**
 * Builder handed to the view-model factory; keeps the components that own it.
 */
public final class ViewModelBinding implements ViewModelBuilder {
    public Object cachedValue;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Both parent components are kept so any view model built later reads from the same singleton
     * and retained scopes.
     */
    public ViewModelBinding(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}

package app.components;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Hilt's view-model component, under the name the app's components implement; it hands the view-model
 * factories to Hilt's factory.
 */
public interface ViewModelScopedComponent extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}

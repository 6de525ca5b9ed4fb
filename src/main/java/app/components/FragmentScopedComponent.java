package app.components;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt's fragment component, under the name the app's components implement.
 */
public interface FragmentScopedComponent extends FragmentComponent {
}

package app.components;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt's activity component, under the name the app's components implement.
 */
public interface ActivityScopedComponent extends ActivityComponent {
}

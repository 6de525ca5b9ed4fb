package app.retained;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Hilt's activity-retained component, under the name the app's components implement.
 */
public interface RetainedComponent extends ActivityRetainedComponent {
}

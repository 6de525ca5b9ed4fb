package app.marker;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the app's components as Hilt's generated components.
 */
public interface ComponentMarker extends GeneratedComponent {
}

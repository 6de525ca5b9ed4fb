package app.singleton;

import dagger.hilt.components.SingletonComponent;

/**
 * Hilt's singleton component, under the name the app's components implement.
 */
public interface AppSingletonComponent extends SingletonComponent {
}

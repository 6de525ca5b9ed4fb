package app.provider;

import javax.inject.Provider;

/**
 * A provider of the app's graph, under the name its components give it: javax.inject's Provider.
 */
public interface InstanceProvider<T> extends Provider<T> {
}

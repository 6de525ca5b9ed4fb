package app.library;

/**
 * The component of the app's Hilt graph that injects the library list; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface LibraryListFragmentInjector {
}

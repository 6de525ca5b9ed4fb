package ui.library;

/**
 * The component of the app's Hilt graph that injects the library cover; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface LibraryImageComponent {
}

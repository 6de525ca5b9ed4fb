package app.preview;

/**
 * The component of the app's Hilt graph that injects the library detail screen; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface LibraryDetailComponent {
}

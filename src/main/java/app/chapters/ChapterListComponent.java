package app.chapters;

/**
 * The component of the app's Hilt graph that injects the chapter list; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface ChapterListComponent {
}

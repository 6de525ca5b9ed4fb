package app.player;

/**
 * The component of the app's Hilt graph that injects the video player; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface VideoPlayerComponent {
}

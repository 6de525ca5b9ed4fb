package app.court.page;

/**
 * The component of the app's Hilt graph that injects the audio page; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface PageAudioComponent {
}

package app.ui.popup;

/**
 * The component of the app's Hilt graph that injects the popup; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface PopupComponent {
}

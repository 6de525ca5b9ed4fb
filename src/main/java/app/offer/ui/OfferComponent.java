package app.offer.ui;

/**
 * The component of the app's Hilt graph that injects the offer screen; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface OfferComponent {
}

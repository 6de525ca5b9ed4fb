package app.paymentplan;

/**
 * The component of the app's Hilt graph that injects the payment plan screen; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface PaymentPlanFragmentInjector {
}

package app.account;

/**
 * A fragment injector of the app's Hilt graph; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface AccountFragmentInjector {
}

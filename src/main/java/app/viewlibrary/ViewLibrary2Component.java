package app.viewlibrary;

/**
 * The component of the app's Hilt graph that injects the second library reader; app.di.ActivityComponentImpl is the component that implements it.
 */
public interface ViewLibrary2Component {
}

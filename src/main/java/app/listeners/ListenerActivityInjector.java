package app.listeners;

/**
 * A activity injector of the app's Hilt graph; app.di.ViewModelComponentImpl is the component that implements it.
 */
public interface ListenerActivityInjector {
    void inject(app.ui.viewmodel.BaseActivity<?, ?> activity);
}

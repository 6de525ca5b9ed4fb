package app.start;

/**
 * A activity injector of the app's Hilt graph; app.di.ViewModelComponentImpl is the component that implements it.
 */
public interface StartActivityInjector {
    void inject(app.ui.viewmodel.BaseActivity<?, ?> activity);
}

package app.browse;

/**
 * A activity injector of the app's Hilt graph; app.di.ViewModelComponentImpl is the component that implements it.
 */
public interface BrowseActivityInjector {
    void inject(app.ui.viewmodel.BaseActivity<?, ?> activity);
}

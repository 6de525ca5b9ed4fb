package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One provider per view model. The providers are not wrapped, so each get() builds a new instance
 * while the dependencies come from the singleton component.
 */
public final class ViewModelFactoryComponent implements ViewModelComponent, GeneratedComponent {
    public ViewModelProvider emptyViewModelProvider;

    public ViewModelProvider homeViewModelProvider;

    public ViewModelProvider instructorDetailViewModelProvider;

    public ViewModelProvider libraryDetailViewModelProvider;

    public ViewModelProvider mainViewModelProvider;

    public ViewModelProvider pageViewModelProvider;

    public ViewModelProvider paymentPlanViewModelProvider;

    public ViewModelProvider settingViewModelProvider;

    public ViewModelProvider signUpViewModelProvider;

    public ViewModelProvider splashViewModelProvider;

    public ViewModelProvider viewLibraryViewModelProvider;

    public ViewModelFactoryComponent(final SingletonComponentImpl singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent) {
        // These ids must match the cases in ViewModelProvider.get(). Reusing or skipping an id
        // makes a field build the wrong view model.
        this.emptyViewModelProvider = new ViewModelProvider(singletonComponent, 0);
        this.homeViewModelProvider = new ViewModelProvider(singletonComponent, 1);
        this.instructorDetailViewModelProvider = new ViewModelProvider(singletonComponent, 2);
        this.libraryDetailViewModelProvider = new ViewModelProvider(singletonComponent, 3);
        this.mainViewModelProvider = new ViewModelProvider(singletonComponent, 4);
        this.pageViewModelProvider = new ViewModelProvider(singletonComponent, 5);
        this.paymentPlanViewModelProvider = new ViewModelProvider(singletonComponent, 6);
        this.settingViewModelProvider = new ViewModelProvider(singletonComponent, 7);
        this.signUpViewModelProvider = new ViewModelProvider(singletonComponent, 8);
        this.splashViewModelProvider = new ViewModelProvider(singletonComponent, 9);
        this.viewLibraryViewModelProvider = new ViewModelProvider(singletonComponent, 10);
    }

}

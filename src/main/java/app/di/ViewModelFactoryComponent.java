/*
 * Maps view-model class names to providers for Hilt's view-model factory. The constructor makes
 * one ViewModelProvider for each id 0 to 10, and getHiltViewModelMap publishes them under the
 * matching class names. Each provider builds a new view model on every get and reaches shared
 * services through the singleton component, so view models share the repository and session store
 * only as far as those providers memoize.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import app.components.ViewModelScopedComponent;
import app.marker.ComponentMarker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryComponent implements ViewModelScopedComponent, ComponentMarker {
    /**
     * Id 0; each field's id must match the case in ViewModelProvider.get that builds the view
     * model of the same name.
     */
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
        // The id fixes which view model a provider builds; swapping two ids here would hand each
        // of those keys the other's view model.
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

    /**
     * The providers by view-model class name, the keys of ViewModelComponentImpl's factory.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // LinkedHashMap keeps insertion order; the keys must match the set ViewModelComponentImpl
        // gives its factory, since a key listed there with no entry here has no provider to build
        // it.
        Map providers = new LinkedHashMap<>();
        providers.put("com.elralor.fyb.base.EmptyViewModel", emptyViewModelProvider);
        providers.put("com.elralor.fyb.ui.home.HomeViewModel", homeViewModelProvider);
        providers.put("com.elralor.fyb.ui.instructorDetail.InstructorDetailViewModel", instructorDetailViewModelProvider);
        providers.put("com.elralor.fyb.ui.libraryDetail.LibraryDetailViewModel", libraryDetailViewModelProvider);
        providers.put("com.elralor.fyb.ui.MainViewModel", mainViewModelProvider);
        providers.put("com.elralor.fyb.ui.viewLibrary.page.PageViewModel", pageViewModelProvider);
        providers.put("com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel", paymentPlanViewModelProvider);
        providers.put("com.elralor.fyb.ui.setting.SettingViewModel", settingViewModelProvider);
        providers.put("com.elralor.fyb.ui.signUp.SignUpViewModel", signUpViewModelProvider);
        providers.put("com.elralor.fyb.ui.splash.SplashViewModel", splashViewModelProvider);
        providers.put("com.elralor.fyb.ui.viewLibrary.ViewLibraryViewModel", viewLibraryViewModelProvider);
        // Each call builds a new map holding the same provider objects.
        return providers;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // Every view model here is built through the regular map, so the assisted map is empty.
        return Collections.emptyMap();
    }
}

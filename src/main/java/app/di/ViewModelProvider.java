/*
 * Builds one of eleven view models by id, as a new instance on every call, taking the repository
 * and session store from the singleton component's providers. The ids line up with
 * ViewModelFactoryComponent's fields, which key them by class name.
 */
package app.di;

import com.elralor.fyb.base.EmptyViewModel;
import com.elralor.fyb.ui.MainViewModel;
import com.elralor.fyb.ui.home.HomeViewModel;
import com.elralor.fyb.ui.instructorDetail.InstructorDetailViewModel;
import com.elralor.fyb.ui.libraryDetail.LibraryDetailViewModel;
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel;
import com.elralor.fyb.ui.setting.SettingViewModel;
import com.elralor.fyb.ui.signUp.SignUpViewModel;
import com.elralor.fyb.ui.splash.SplashViewModel;
import com.elralor.fyb.ui.viewLibrary.ViewLibraryViewModel;
import com.elralor.fyb.ui.viewLibrary.page.PageViewModel;

import app.repository.AppRepository;
import app.repository.SessionStore;

import app.provider.InstanceProvider;

public final class ViewModelProvider implements InstanceProvider {
    public final SingletonComponentImpl singletonComponent;

    /**
     * Valid values are 0 to 10; any other id throws AssertionError at get.
     */
    public final int providerId;

    public ViewModelProvider(final SingletonComponentImpl singletonComponent, final int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        // Ids 0 and 2 take no dependencies; the rest take the repository and, for most, the
        // session store as well.
        switch (this.providerId) {
            case 0:
                return new EmptyViewModel();
            case 1:
                // The first view model that asks for the repository forces its chain, API
                // services, Retrofit, OkHttp client and database, to be built on the calling
                // thread if not built yet.
                return new HomeViewModel((AppRepository) this.singletonComponent.repositoryProvider.get(), (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 2:
                return new InstructorDetailViewModel();
            case 3:
                return new LibraryDetailViewModel((AppRepository) this.singletonComponent.repositoryProvider.get());
            case 4:
                return new MainViewModel((AppRepository) this.singletonComponent.repositoryProvider.get(), (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 5:
                return new PageViewModel((AppRepository) this.singletonComponent.repositoryProvider.get());
            case 6:
                return new PaymentPlanViewModel((AppRepository) this.singletonComponent.repositoryProvider.get(), (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 7:
                // SettingViewModel takes the session store first and the repository second, the
                // reverse of the others.
                return new SettingViewModel((SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get(), (AppRepository) this.singletonComponent.repositoryProvider.get());
            case 8:
                return new SignUpViewModel((AppRepository) this.singletonComponent.repositoryProvider.get(), (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 9:
                return new SplashViewModel((AppRepository) this.singletonComponent.repositoryProvider.get(), (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 10:
                return new ViewLibraryViewModel((AppRepository) this.singletonComponent.repositoryProvider.get(), (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            default:
                // As in SingletonProvider, the failing id is the message.
                throw new AssertionError(this.providerId);
        }
    }
}

package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import app.browse.BrowseActivityInjector;
import app.listeners.ListenerActivityInjector;
import app.media.MediaActivityInjector;
import app.misc.VariantHolder;
import app.start.StartActivityInjector;
import app.ui.viewmodel.ScreenActivityInjector;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.components.ActivityScopedComponent;
import app.dialog.CollectContinuation;
import app.marker.ComponentMarker;

/**
 * View-model-scope component. It keeps both parent components so its bindings can reach singleton
 * and retained providers.
 */
public final class ViewModelComponentImpl implements ScreenActivityInjector,
    ListenerActivityInjector,
    MediaActivityInjector,
    BrowseActivityInjector,
    StartActivityInjector,
    ActivityScopedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ComponentMarker {

    public final ViewModelComponentImpl self = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds the view-model factory from the application, the keys of all injectable view models and a fresh builder.
     */
    public VariantHolder createViewModelFactory() {
        Application application = CollectContinuation.provideApplication(this.singletonComponent.applicationModule);
        String[] trailingKeys = {"com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel",
                "com.elralor.fyb.ui.setting.SettingViewModel",
                "com.elralor.fyb.ui.signUp.SignUpViewModel",
                "com.elralor.fyb.ui.splash.SplashViewModel",
                "com.elralor.fyb.ui.viewLibrary.ViewLibraryViewModel"};
        // There are eleven slots: indices 0 to 5 are set below, and the five trailing keys are
        // copied into 6 to 10.
        Object[] viewModelKeys = new Object[11];
        viewModelKeys[0] = "com.elralor.fyb.base.EmptyViewModel";
        viewModelKeys[1] = "com.elralor.fyb.ui.home.HomeViewModel";
        viewModelKeys[2] = "com.elralor.fyb.ui.instructorDetail.InstructorDetailViewModel";
        viewModelKeys[3] = "com.elralor.fyb.ui.libraryDetail.LibraryDetailViewModel";
        viewModelKeys[4] = "com.elralor.fyb.ui.MainViewModel";
        viewModelKeys[5] = "com.elralor.fyb.ui.viewLibrary.page.PageViewModel";
        // This copies all five trailing keys into indices 6 through 10 and fills the array
        // exactly. Adding a key means growing the array and the copy length together.
        System.arraycopy(trailingKeys, 0, viewModelKeys, 6, 5);
        ImmutableSet keySet = ImmutableSet.copyOf(viewModelKeys);
        // A fresh builder is made per factory, tied to this component's two parents.
        ViewModelBinding builder = new ViewModelBinding(this.singletonComponent, this.activityRetainedComponent);
        return new VariantHolder(application, keySet, builder, 15);
    }

    /**
     * Hilt's FragmentComponentManager builds each fragment's component through this builder.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                return new ActivityComponentImpl(singletonComponent, self);
            }
        };
    }

    /**
     * Hilt's ActivityComponentManager builds each activity's component through this builder.
     */
    static ActivityComponentBuilder builder(SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ViewModelComponentImpl build() {
                return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
            }
        };
    }

    /**
     * The five activity injectors: each activity gets the session store.
     */
    @Override
    public void inject(app.ui.viewmodel.BaseActivity<?, ?> activity) {
        activity.setSharedPrefsRepository((app.repository.SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
    }
}

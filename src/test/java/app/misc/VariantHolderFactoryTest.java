/*
 * Runs, under Robolectric, the view-model factory that VariantHolder builds from an application, a
 * set of view-model class names and a component builder. A ViewModelProvider asks this factory for
 * a class. If the class name is in the set, a component is built through Builder with a
 * SavedStateHandle carrying the given arguments, and the view model comes from that component's
 * map. Any other class goes to the given delegate, or to a default factory when none is given.
 * Builder counts its builds, so the tests can see how many components each request made.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import inject.ViewModelComponentBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Kind 15: the view-model factory that the view-model component hands out. */
@RunWith(RobolectricTestRunner.class)
public class VariantHolderFactoryTest {
    public static final class InjectedViewModel extends ViewModel {
        /**
         * The handle the component was built with, read back to check that the factory's default
         * arguments reached it.
         */
        final SavedStateHandle handle;

        InjectedViewModel(SavedStateHandle handle) {
            this.handle = handle;
        }
    }

    public static final class PlainViewModel extends AndroidViewModel {
        public PlainViewModel(Application application) {
            super(application);
        }
    }

    /** A builder whose component provides InjectedViewModel with the handle it was given. */
    static final class Builder implements ViewModelComponentBuilder {
        SavedStateHandle handle;
        /**
         * Counts build() calls, so the tests can check that a component is made only for a keyed
         * class and only once per created view model.
         */
        int built;

        @Override
        public Builder savedStateHandle(SavedStateHandle handle) {
            this.handle = handle;
            return this;
        }

        @Override
        public Builder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            built++;
            // Copied to a local so that each component keeps the handle of its own build, even if
            // savedStateHandle is called again later.
            SavedStateHandle forComponent = handle;
            return new Component(() -> new InjectedViewModel(forComponent));
        }
    }

    static final class Component implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        final Provider<ViewModel> provider;

        Component(Provider<ViewModel> provider) {
            this.provider = provider;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keyed by class name, the same string the factory's key set holds, so the lookup for
            // InjectedViewModel succeeds.
            return Map.of(InjectedViewModel.class.getName(), provider);
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return Map.of();
        }
    }

    @Test
    public void keyedViewModelsComeFromTheComponentAndOthersFromTheSavedStateFactory() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Builder builder = new Builder();
        VariantHolder factories = new VariantHolder(app, Set.of(InjectedViewModel.class.getName()), builder, 15);
        Bundle args = new Bundle();
        // Passed as default arguments, which appear in the SavedStateHandle under the same key.
        args.putString("slug", "serve");

        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(),
                factories.newViewModelFactory(activity, args, null));
        InjectedViewModel injected = provider.get(InjectedViewModel.class);
        assertEquals("serve", injected.handle.get("slug"));
        // The second get is served from the activity's ViewModelStore, so build() is not called
        // again and the count stays at 1.
        assertSame(injected, provider.get(InjectedViewModel.class));
        assertEquals(1, builder.built);

        // AndroidX keeps one AndroidViewModelFactory per process, made with the first application.
        assertNotNull(provider.get(PlainViewModel.class).getApplication());
        // A class outside the key set never touches the component builder.
        assertEquals(1, builder.built);
    }

    @Test
    public void aGivenDelegateBuildsTheViewModelsOutsideTheKeySet() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PlainViewModel made = new PlainViewModel(RuntimeEnvironment.getApplication());
        ViewModelProvider.Factory delegate = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Returns the one prepared instance for any requested class, so assertSame can
                // tell that the delegate was used.
                return modelClass.cast(made);
            }
        };
        // The key set names a class that is never requested, so PlainViewModel always falls
        // outside it.
        VariantHolder factories = new VariantHolder(RuntimeEnvironment.getApplication(), Set.of("other.Model"),
                new Builder(), 15);
        ViewModelProvider provider = new ViewModelProvider(activity, factories.newViewModelFactory(activity, null, delegate));
        assertSame(made, provider.get(PlainViewModel.class));
        // Without a delegate, the default path makes a new instance. The key "other" keeps the
        // request from being served by the entry the first provider stored.
        assertNotSame(made, new ViewModelProvider(activity.getViewModelStore(),
                factories.newViewModelFactory(activity, null, null)).get("other", PlainViewModel.class));
    }
}

package viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import inject.ViewModelComponentBuilder;

import java.util.Set;

/**
 * Hilt's view-model factory for one owner: classes named in the key set are built through a new
 * view-model component, all others by the delegate. Creation extras that do not name an owner
 * (a ViewModelProvider built from a bare store) get this factory's owner and default arguments.
 */
public final class InjectingViewModelFactory implements ViewModelProvider.Factory {
    private final SavedStateRegistryOwner owner;
    private final Bundle defaultArgs;
    private final HiltViewModelFactory factory;

    public InjectingViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, Set<String> keys,
            ViewModelProvider.Factory delegate, ViewModelComponentBuilder builder) {
        this.owner = owner;
        this.defaultArgs = defaultArgs;
        this.factory = new HiltViewModelFactory(keys, delegate, builder);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        if (extras.get(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY) == null) {
            MutableCreationExtras filled = new MutableCreationExtras(extras);
            filled.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
            filled.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, (ViewModelStoreOwner) owner);
            if (defaultArgs != null) {
                filled.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, defaultArgs);
            }
            extras = filled;
        }
        return factory.create(modelClass, extras);
    }
}

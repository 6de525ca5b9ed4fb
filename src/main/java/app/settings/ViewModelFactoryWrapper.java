package app.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.viewmodel.BaseActivityKt;

/**
 * Gives a fragment the view-model factory of its activity's Hilt graph: view models the graph knows
 * come from it, the others from the fragment's default factory.
 */
public final class ViewModelFactoryWrapper {

    private ViewModelFactoryWrapper() {
    }

    public static ViewModelProvider.Factory wrap(Fragment fragment, ViewModelProvider.Factory defaultFactory) {
        return BaseActivityKt.hiltViewModelFactory(fragment.requireActivity(), fragment, fragment.getArguments(), defaultFactory);
    }
}

package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import alertdialog.AlertDialogHelper;
import alertdialog.ButtonCallback;
import com.elralor.FYB.R;
import ui.ViewBindings;

/**
 * Base for dialogs with a view model. Subclasses supply the binding and setupViews. Loading and
 * error states are shown through DialogStateObserver.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogHandler {

    public k1.a_2 binding;
    public AlertDialogHelper dialogManager;
    public final ViewModelLazy viewModel;

    public BaseDialogFragment(je.c_2 kclass) {
        // The view model is created lazily, on the first getValue in onViewCreated.
        viewModel = (ViewModelLazy) e3.d_2.v(
                this, kclass,
                new androidx.lifecycle.j_2(this, 4), null);
    }

    public abstract k1.a_2 createBinding(LayoutInflater inflater,
                                         ViewGroup container);

    @Override
    public final void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        if (FragmentManager.O(2)) {
            // The logged text describes the style and theme assigned below. Keep the two in step.
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131951625");
        }
        D0 = 0;
        E0 = R.style.AppTheme_Dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        v8.c_2.g(inflater, "inflater");
        binding = createBinding(inflater, container);
        // createBinding must not return null.
        v8.c_2.d(binding);
        return binding.b();
    }

    @Override
    public final void N() {
        super.N();
        // binding is null outside the span from onCreateView to here. Code using it must run
        // within that span.
        binding = null;
    }

    @Override //removing dialog's background
    public void V() {
        super.V();
        Dialog dialog = K0;
        if (dialog != null) {
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
        }
    }

    public abstract void setupViews();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        v8.c_2.g(view, "view");
        // setupViews runs before dialogManager exists, so it must not call showMessageDialog,
        // which would throw.
        setupViews();
        // The first getValue here creates the view model.
        BaseViewModel viewModel = (BaseViewModel) this.viewModel.getValue();
        viewModel.loadingState
                .observe(A(),
                        new DialogStateObserver(this, 0));
        viewModel.errorState
                .observe(A(),
                        new DialogStateObserver(this, 1));
        // Assigned after the observers are registered. They rely on this being set before they
        // first receive a value.
        dialogManager = new AlertDialogHelper(n());
        ViewBindings.setupRootView(binding.b());
    }

    @Override
    public final void showMessageDialog(String title,
                                        String message,
                                        String titleButton,
                                        ButtonCallback action) {
        // Calling this before onViewCreated ends in throw null, a NullPointerException.
        if (dialogManager == null) {
            v8.c_2.Q("dialogManager");
            throw null;
        }
        dialogManager.showMessage(title, message, titleButton, action);
    }
}

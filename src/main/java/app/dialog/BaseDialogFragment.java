/*
 * Base for full-screen dialog fragments whose layout comes from a subclass's view binding and
 * whose view model is resolved lazily from the class passed in. onCreate sets the theme, and
 * onCreateView builds the binding through createBinding. onStart makes the window transparent and
 * full size. onViewCreated runs setupViews, subscribes loading and error LiveData to
 * DialogStateObserver, then creates dialogManager, which those observers and showMessageDialog
 * read. binding exists only between onCreateView and onDestroyView.
 */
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
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import alertdialog.AlertDialogHelper;
import alertdialog.AlertListener;
import app.ui.viewmodel.BaseActivityKt;
import com.elralor.FYB.R;
import kotlin.Lazy;
import kotlin.reflect.KClass;
import views.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment<VM extends BaseViewModel> extends DialogFragment implements DialogHandler {

    public ViewBinding binding;
    public AlertDialogHelper dialogManager;
    public final Lazy<VM> viewModel;

    /**
     * The view model is not built here: createViewModelLazy defers creation to the first getValue,
     * and with a null factory producer it uses getDefaultViewModelProviderFactory below.
     */
    public BaseDialogFragment(KClass<VM> kclass) {
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this, kclass,
                (kotlin.jvm.functions.Function0) new androidx.lifecycle.CodedFunction(this, 4),
                this::getDefaultViewModelCreationExtras, null);
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater,
                                              ViewGroup container);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Level 2 is Log.VERBOSE, so this line is written only when FragmentManager verbose
        // logging is switched on.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, " + R.style.AppTheme_Dialog);
        }
        // setStyle takes effect only if called before the dialog is created, and onCreate runs
        // before onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = createBinding(inflater, container);
        // Throws NullPointerException at once if a subclass's createBinding returns null, instead
        // of failing later on getRoot.
        Intrinsics.checkNotNull(binding);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; code that reads binding
        // after this point sees null.
        binding = null;
    }

    @Override //removing dialog's background
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen;
                // the window exists by onStart, once the dialog has been created.
                window.setLayout(-1, -1);
            }
        }
    }

    public abstract void setupViews();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the factory from the host activity, this fragment and its arguments, passing the
        // standard fragment factory as the fallback.
        return BaseActivityKt.hiltViewModelFactory(requireActivity(), this, getArguments(), super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        setupViews();
        // The first getValue creates the view model through the lazy set up in the constructor.
        BaseViewModel viewModel = (BaseViewModel) this.viewModel.getValue();
        // Kind 0 handles the loading Boolean and kind 1 the error Throwable; using the view
        // lifecycle owner removes both observers when the view is destroyed.
        viewModel.getLoading()
                .observe(getViewLifecycleOwner(),
                        new DialogStateObserver(this, 0));
        viewModel.getError()
                .observe(getViewLifecycleOwner(),
                        new DialogStateObserver(this, 1));
        // Created after the observers are registered, but LiveData delivers only once the owner is
        // started, which happens after onViewCreated returns, so the observers find it set.
        dialogManager = new AlertDialogHelper(requireActivity());
        ViewBindings.applyInsets(binding.getRoot());
    }

    @Override
    public final void showMessageDialog(String title,
                                        String message,
                                        String titleButton,
                                        AlertListener action) {
        if (dialogManager == null) {
            // This call always throws UninitializedPropertyAccessException when the dialog is used
            // before onViewCreated; the throw null only tells Java that the path ends.
            Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
            throw null;
        }
        dialogManager.showMessage(title, message, titleButton, action);
    }
}

/*
 * Observer for a BaseDialogFragment's LiveData, and its kind selects the handling. Kind 0 shows
 * the owner's dialogManager when the value is true and dismisses it when false. Any other kind
 * hands a Throwable to the host activity's showError.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import alertdialog.AlertDialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DialogStateObserver implements Observer {

    public final int kind;
    public final BaseDialogFragment owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseDialogFragment owner = this.owner;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null loading value throws NullPointerException here rather than unboxing.
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                if (isLoading) {
                    AlertDialogHelper alertDialogHelper = owner.dialogManager;
                    // Throws if the value arrives before onViewCreated has created dialogManager.
                    if (alertDialogHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                        throw null;
                    }
                    alertDialogHelper.show();
                    return;
                }
                // A false value, for example after loading ends, dismisses the same helper that
                // true showed.
                AlertDialogHelper loadingDialog = owner.dialogManager;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                    throw null;
                }
            default:
                Fragment errorOwner = this.owner;
                Throwable err = (Throwable) obj;
                Intrinsics.checkNotNullParameter(errorOwner, "this$0");
                FragmentActivity host = errorOwner.getActivity();
                BaseViewModelActivity activity = null;
                if (host instanceof BaseViewModelActivity) {
                    activity = (BaseViewModelActivity) host;
                }
                // Errors are ignored if the fragment is detached or its host is not a
                // BaseViewModelActivity.
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(err, "it");
                    activity.showError(err, "", "");
                    break;
                }
                break;
        }
    }

    public DialogStateObserver(BaseDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

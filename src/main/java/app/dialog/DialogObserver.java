/*
 * Observer for a BaseBottomSheetFragment's LiveData, and its kind selects the handling. Kind 0
 * expects a non-null Boolean and passes it to the owner's handleHostState. Any other kind expects
 * a Throwable and forwards it to the host activity's showError with empty title and message
 * strings.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DialogObserver implements Observer {

    public final int kind;

    public final BaseBottomSheetFragment owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseBottomSheetFragment owner = this.owner;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                owner.handleHostState(isLoading);
                break;
            default:
                Fragment errorOwner = this.owner;
                Throwable err = (Throwable) obj;
                Intrinsics.checkNotNullParameter(errorOwner, "this$0");
                FragmentActivity host = errorOwner.getActivity();
                // The error is dropped without notice when the fragment is detached, so
                // getActivity returns null, or when the host is not a BaseViewModelActivity.
                BaseViewModelActivity activity = host instanceof BaseViewModelActivity ? (BaseViewModelActivity) host : null;
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(err, "it");
                    activity.showError(err, "", "");
                    break;
                }
                break;
        }
    }

    public DialogObserver(BaseBottomSheetFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

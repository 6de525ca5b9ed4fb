package app.dialog;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 takes a Boolean and shows or hides the owner's loading indicator. Any other kind takes a
 * Throwable and passes it to showError with empty strings.
 */
public final class ToggleObserver implements Observer {
    public final int kind;
    public final BaseViewModelActivity owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseViewModelActivity owner = this.owner;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                if (isLoading) {
                    owner.showLoading();
                } else {
                    owner.hideLoading();
                }
                return;
            }
            default: {
                BaseViewModelActivity owner = this.owner;
                Throwable err = (Throwable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(err, "it");
                owner.showError(err, "", "");
                return;
            }
        }
    }

    public ToggleObserver(BaseViewModelActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

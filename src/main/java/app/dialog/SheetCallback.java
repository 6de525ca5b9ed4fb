package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Kind fixes the type of target: 0 expects a BaseBottomSheetFragment, 1 an s9.EdgeToEdgeBottomSheetDialog, any other a
 * BottomSheetDialogFragment. A mismatch fails at the cast.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object target;

    public SheetCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSlide(final View view, final float slideOffset) {
    }

    @Override
    public final void onStateChanged(final View view, final int newState) {
        switch (this.kind) {
            case 0: {
                // Only settling acts here. Every other state is ignored.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    BaseBottomSheetFragment sheet = (BaseBottomSheetFragment) target;
                    sheet.onSettling();
                    sheet.dismissAllowingStateLoss();
                }
                return;
            }
            case 1: {
                // Only hidden acts for kinds other than 0.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    return;
                }
                ((s9.EdgeToEdgeBottomSheetDialog) target).cancel();
                return;
            }
            default: {
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    return;
                }
                DialogFragment sheet = (BottomSheetDialogFragment) target;
                sheet.dismiss();
                return;
            }
        }
    }
}

package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Kind fixes the type of target: 0 expects a BaseBottomSheetFragment, 1 an s9.g_2, any other an
 * s9.h_2. A mismatch fails at the cast.
 */
public final class SheetCallback extends s9.c_2 {
    public final int kind;
    public final Object target;

    public SheetCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(final View view) {
    }

    @Override
    public final void c(final View view, final int newState) {
        switch (this.kind) {
            case 0: {
                // Only state 2 acts here. Every other state is ignored.
                if (newState == 2) {
                    BaseBottomSheetFragment sheet = (BaseBottomSheetFragment) target;
                    sheet.onSettling();
                    sheet.p0(true, false);
                }
                return;
            }
            case 1: {
                // Only state 5 acts for kinds other than 0.
                if (newState != 5) {
                    return;
                }
                ((s9.g_2) target).cancel();
                return;
            }
            default: {
                if (newState != 5) {
                    return;
                }
                DialogFragment sheet = (s9.h_2) target;
                sheet.p0(false, false);
                return;
            }
        }
    }
}

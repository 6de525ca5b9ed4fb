/*
 * Handles the library detail's buttons by kind. Back pops the back stack, while subscribe and
 * preview add the paywall or the reader over the current screen.
 */
package app.preview;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.paymentplan.PaymentPlanFragment2;
import app.util.AppUtils;
import app.viewlibrary.ViewLibraryFragment;

/**
 * Buttons of the library detail: 0 back, 1 subscribe (the paywall), 2 preview (the reader, which
 * shows a locked library's preview pages).
 */
public final class LibraryDetailClickListener implements View.OnClickListener {
    public final LibraryDetailFragment fragment;
    public final int kind;

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // A click that arrives after the fragment has left its activity does nothing.
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                activity.getSupportFragmentManager().popBackStack();
                return;
            case 1:
                AppUtils.addFragment(activity, new PaymentPlanFragment2(), 0, 28);
                return;
            // Any kind other than 0 or 1 opens the reader, so kind 2 lands here.
            default:
                AppUtils.addFragment(activity, new ViewLibraryFragment(), 0, 28);
        }
    }

    public LibraryDetailClickListener(LibraryDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}

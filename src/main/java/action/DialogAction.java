package action;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import alertdialog.AlertListener;
import app.settings2.SettingFragment;
import app.settings2.WelcomeRedirect;
import app.media.MediaUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The button of a closing alert: 2 leaves the offer after its purchase, 5 closes the paywall sheet
 * after its purchase, 6 takes a deleted account to the welcome screen.
 */
public final class DialogAction implements AlertListener {
    public final Fragment fragment;
    public final int kind;

    @Override
    public final void onClick() {
        switch (kind) {
            case 2:
                fragment.getParentFragmentManager().popBackStack();
                return;
            case 5:
                ((DialogFragment) fragment).dismiss();
                return;
            default:
                WelcomeRedirect redirect = new WelcomeRedirect((SettingFragment) fragment);
                BuildersKt.launch(MediaUtils.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> redirect.redirect(continuation));
        }
    }

    public DialogAction(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}

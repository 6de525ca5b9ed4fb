package callbacks;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import alertdialog.AlertListener;
import app.util.AppUtils;
import app.listeners.ChangePasswordFragment;
import com.elralor.fyb.ui.MainActivity;
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity;
import com.elralor.fyb.ui.welcome.WelcomeActivity;
import kotlin.jvm.internal.Reflection;

/**
 * What an alert's button does once the alert is dismissed, by kind: 0 leaves ChangePasswordActivity
 * for MainActivity after its password was set; 1, the settings' change-password sheet, leaves the sheet
 * as it is; 2 to 5 close the paywall that
 * showed it (the offer, the poster plan, the plan, the plan sheet), 6 and above leave the settings
 * for the welcome screen. host is the screen that showed the alert.
 */
public class AlertDialogCallback implements AlertListener {
    public final Object host;
    public final int kind;

    public AlertDialogCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        switch (this.kind) {
            case 0: {
                ChangePasswordActivity activity = (ChangePasswordActivity) this.host;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 1:
                ((ChangePasswordFragment) this.host).getViewModel();
                return;
            case 2:
            case 3:
            case 4:
            case 5: {
                FragmentActivity activity = ((Fragment) this.host).getActivity();
                if (activity != null) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                return;
            }
            default: {
                FragmentActivity activity = ((Fragment) this.host).getActivity();
                if (activity != null) {
                    AppUtils.startActivity(activity, Reflection.getOrCreateKotlinClass(WelcomeActivity.class), null);
                }
            }
        }
    }
}

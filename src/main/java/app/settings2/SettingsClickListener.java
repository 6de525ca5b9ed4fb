package app.settings2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elralor.FYB.R;

import browser.BrowserHelper;

import app.listeners.ChangePasswordFragment;

import app.profile.ProfileFragment;

import app.util.AppUtils;

/**
 * One listener per button: action picks what the click does, and lastClickTime is kept per
 * instance, so buttons do not throttle each other.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public final int action;

    public long lastClickTime;

    public SettingsClickListener(SettingFragment settingFragment, int i) {
        this.action = i;
        this.fragment = settingFragment;
    }

    // Every action ignores a click that comes within a second of the last handled one.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Actions 0 and 1 do the same thing.
            case 0:
                long currentTimeMillis9 = System.currentTimeMillis();
                // The gap must exceed 1000 ms, so a click exactly 1000 ms later is dropped.
                // lastClickTime starts at 0, so the first click always passes.
                if (currentTimeMillis9 - this.lastClickTime > 1000) {
                    FragmentActivity activityToClose = this.fragment.getActivity();
                    // n() can be null; the click is then swallowed, yet still stamps lastClickTime
                    // below.
                    if (activityToClose != null) {
                        activityToClose.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = currentTimeMillis9;
                    return;
                }
                return;
            case 1:
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - this.lastClickTime > 1000) {
                    FragmentActivity n = this.fragment.getActivity();
                    if (n != null) {
                        n.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = currentTimeMillis2;
                    return;
                }
                return;
            case 2:
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - this.lastClickTime > 1000) {
                    FragmentActivity activityForProfile = this.fragment.getActivity();
                    if (activityForProfile != null) {
                        AppUtils.addFragment(activityForProfile, new ProfileFragment(), 0, 28);
                    }
                    this.lastClickTime = currentTimeMillis3;
                    return;
                }
                return;
            case 3:
                long currentTimeMillis4 = System.currentTimeMillis();
                if (currentTimeMillis4 - this.lastClickTime > 1000) {
                    SettingFragment settingsForLogOut = this.fragment;
                    String logOutTitle = settingsForLogOut.getString(R.string.log_out_title);
                    String logOutMessage = this.fragment.getString(R.string.are_you_sure);
                    String logOutCancelLabel = this.fragment.getString(R.string.cancel);
                    String logOutButtonLabel = this.fragment.getString(R.string.log_out_button);
                    // Arguments go title, message, confirm label, cancel label, then the action
                    // the dialog reports back.
                    this.fragment.showConfirmDialog(logOutTitle, logOutMessage, logOutButtonLabel, logOutCancelLabel, new ConfirmAction(this.fragment, 1));
                    this.lastClickTime = currentTimeMillis4;
                    return;
                }
                return;
            case 4:
                long currentTimeMillis5 = System.currentTimeMillis();
                if (currentTimeMillis5 - this.lastClickTime > 1000) {
                    SettingFragment settingsForReset = this.fragment;
                    String resetTitle = settingsForReset.getString(R.string.are_you_sure_reset);
                    String resetDescription = this.fragment.getString(R.string.reset_description);
                    String resetCancelLabel = this.fragment.getString(R.string.cancel);
                    String resetButtonLabel = this.fragment.getString(R.string.reset);
                    this.fragment.showConfirmDialog(resetTitle, resetDescription, resetButtonLabel, resetCancelLabel, new ConfirmAction(this.fragment, 2));
                    this.lastClickTime = currentTimeMillis5;
                    return;
                }
                return;
            case 5:
                long currentTimeMillis6 = System.currentTimeMillis();
                if (currentTimeMillis6 - this.lastClickTime > 1000) {
                    FragmentActivity activityForFeatureRequest = this.fragment.getActivity();
                    if (activityForFeatureRequest != null) {
                        // Opens in the browser only when n() is non-null; otherwise nothing
                        // happens.
                        BrowserHelper.openUrl(activityForFeatureRequest, "https://www.app-site.example/feature-request/");
                    }
                    this.lastClickTime = currentTimeMillis6;
                    return;
                }
                return;
            case 6:
                long currentTimeMillis7 = System.currentTimeMillis();
                if (currentTimeMillis7 - this.lastClickTime > 1000) {
                    FragmentActivity activityForBugReport = this.fragment.getActivity();
                    if (activityForBugReport != null) {
                        BrowserHelper.openUrl(activityForBugReport, "https://www.app-site.example/report-a-bug/");
                    }
                    this.lastClickTime = currentTimeMillis7;
                    return;
                }
                return;
            case 7:
                long currentTimeMillis8 = System.currentTimeMillis();
                if (currentTimeMillis8 - this.lastClickTime > 1000) {
                    ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                    // Unlike the other actions, this one shows its fragment as a sheet, through the
                    // parent fragment manager, with no null check.
                    changePasswordFragment.show(this.fragment.getParentFragmentManager(), ChangePasswordFragment.class.getSimpleName());
                    this.lastClickTime = currentTimeMillis8;
                    return;
                }
                return;
            // Any action outside 0 to 7, including negatives, asks to delete the account.
            default:
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    SettingFragment settingFragment = this.fragment;
                    String string = settingFragment.getString(R.string.permanently_delete_account);
                    String string2 = this.fragment.getString(R.string.are_you_sure_you_want_to_delete_your_account_this_action_is_permanent_and_can_not_be_undone);
                    String deleteCancelLabel = this.fragment.getString(R.string.cancel);
                    String deleteButtonLabel = this.fragment.getString(R.string.delete);
                    this.fragment.showConfirmDialog(string, string2, deleteButtonLabel, deleteCancelLabel, new ConfirmAction(this.fragment, 0));
                    this.lastClickTime = currentTimeMillis;
                    return;
                }
                return;
        }
    }
}

/*
 * Handles clicks on the settings screen. Each listener serves one action, chosen by the number
 * given at construction. Actions 0 and 1 pop the activity's back stack, and 2 opens the profile.
 * Action 3, action 4 and any number outside 0 to 7 raise confirm dialogs for log out, reset and
 * account deletion. Actions 5 and 6 open web pages, and 7 shows the change-password sheet. The
 * confirmed work is done by ConfirmAction, whose id maps 1 to log out, 2 to reset and 0 to
 * deletion.
 */
package app.settings2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elralor.FYB.R;

import browser.BrowserHelper;

import app.listeners.ChangePasswordFragment;

import app.profile.ProfileFragment;

import app.util.AppUtils;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public final int action;

    /**
     * Starts at 0, so a first click passes. Each listener instance keeps its own time, so
     * different actions do not block each other.
     */
    public long lastClickTime;

    public SettingsClickListener(SettingFragment settingFragment, int i) {
        this.action = i;
        this.fragment = settingFragment;
    }

    // Every action ignores a click that comes within a second of the last handled one.
    @Override
    public final void onClick(View view) {
        // The check is a strict greater-than: with lastClickTime at 5000, a click at 6000 is
        // ignored and one at 6001 is handled. lastClickTime moves only on a handled click, so
        // ignored clicks do not extend the wait.
        switch (this.action) {
            case 0:
                long closeClickTime = System.currentTimeMillis();
                if (closeClickTime - this.lastClickTime > 1000) {
                    FragmentActivity activityToClose = this.fragment.getActivity();
                    // The time is recorded even when the fragment has no activity and nothing else
                    // happens.
                    if (activityToClose != null) {
                        activityToClose.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = closeClickTime;
                    return;
                }
                return;
            // Behaves the same as action 0.
            case 1:
                long backClickTime = System.currentTimeMillis();
                if (backClickTime - this.lastClickTime > 1000) {
                    FragmentActivity n = this.fragment.getActivity();
                    if (n != null) {
                        n.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = backClickTime;
                    return;
                }
                return;
            case 2:
                long profileClickTime = System.currentTimeMillis();
                if (profileClickTime - this.lastClickTime > 1000) {
                    FragmentActivity activityForProfile = this.fragment.getActivity();
                    if (activityForProfile != null) {
                        // Adds a new ProfileFragment on each handled click, provided the fragment
                        // has an activity.
                        AppUtils.addFragment(activityForProfile, new ProfileFragment(), 0, 28);
                    }
                    this.lastClickTime = profileClickTime;
                    return;
                }
                return;
            case 3:
                long logOutClickTime = System.currentTimeMillis();
                if (logOutClickTime - this.lastClickTime > 1000) {
                    SettingFragment settingsForLogOut = this.fragment;
                    String logOutTitle = settingsForLogOut.getString(R.string.log_out_title);
                    String logOutMessage = this.fragment.getString(R.string.are_you_sure);
                    String logOutCancelLabel = this.fragment.getString(R.string.cancel);
                    String logOutButtonLabel = this.fragment.getString(R.string.log_out_button);
                    // The click time is recorded when the dialog is shown, not when it is
                    // confirmed. The ConfirmAction with id 1 carries out the log out.
                    this.fragment.showConfirmDialog(logOutTitle, logOutMessage, logOutButtonLabel, logOutCancelLabel, new ConfirmAction(this.fragment, 1));
                    this.lastClickTime = logOutClickTime;
                    return;
                }
                return;
            case 4:
                long resetClickTime = System.currentTimeMillis();
                if (resetClickTime - this.lastClickTime > 1000) {
                    SettingFragment settingsForReset = this.fragment;
                    String resetTitle = settingsForReset.getString(R.string.are_you_sure_reset);
                    String resetDescription = this.fragment.getString(R.string.reset_description);
                    String resetCancelLabel = this.fragment.getString(R.string.cancel);
                    String resetButtonLabel = this.fragment.getString(R.string.reset);
                    // ConfirmAction with id 2 takes its reset branch: it clears the libraries on
                    // the IO dispatcher and then rebuilds the home screen's lists.
                    this.fragment.showConfirmDialog(resetTitle, resetDescription, resetButtonLabel, resetCancelLabel, new ConfirmAction(this.fragment, 2));
                    this.lastClickTime = resetClickTime;
                    return;
                }
                return;
            case 5:
                long featureRequestClickTime = System.currentTimeMillis();
                if (featureRequestClickTime - this.lastClickTime > 1000) {
                    FragmentActivity activityForFeatureRequest = this.fragment.getActivity();
                    if (activityForFeatureRequest != null) {
                        // The page opens only while the fragment has an activity.
                        BrowserHelper.openUrl(activityForFeatureRequest, "https://www.app-site.example/feature-request/");
                    }
                    this.lastClickTime = featureRequestClickTime;
                    return;
                }
                return;
            case 6:
                long bugReportClickTime = System.currentTimeMillis();
                if (bugReportClickTime - this.lastClickTime > 1000) {
                    FragmentActivity activityForBugReport = this.fragment.getActivity();
                    if (activityForBugReport != null) {
                        // Same as action 5, but with the bug-report page.
                        BrowserHelper.openUrl(activityForBugReport, "https://www.app-site.example/report-a-bug/");
                    }
                    this.lastClickTime = bugReportClickTime;
                    return;
                }
                return;
            case 7:
                long changePasswordClickTime = System.currentTimeMillis();
                if (changePasswordClickTime - this.lastClickTime > 1000) {
                    ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                    // Unlike the other actions, this one shows its fragment as a sheet, through the
                    // parent fragment manager, with no null check.
                    changePasswordFragment.show(this.fragment.getParentFragmentManager(), ChangePasswordFragment.class.getSimpleName());
                    this.lastClickTime = changePasswordClickTime;
                    return;
                }
                return;
            // Reached by any action number outside 0 to 7. ConfirmAction with id 0 deletes the
            // account through the view model.
            default:
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    SettingFragment settingFragment = this.fragment;
                    String string = settingFragment.getString(R.string.permanently_delete_account);
                    String deleteMessage = this.fragment.getString(R.string.are_you_sure_you_want_to_delete_your_account_this_action_is_permanent_and_can_not_be_undone);
                    String deleteCancelLabel = this.fragment.getString(R.string.cancel);
                    String deleteButtonLabel = this.fragment.getString(R.string.delete);
                    this.fragment.showConfirmDialog(string, deleteMessage, deleteButtonLabel, deleteCancelLabel, new ConfirmAction(this.fragment, 0));
                    this.lastClickTime = currentTimeMillis;
                    return;
                }
                return;
        }
    }
}

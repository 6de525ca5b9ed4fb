package app.settings2;

import alertdialog.c_2;

/**
 * actionId selects which confirmation fired: 0 delete account, 1 log out, 2 reset.
 */
public final class ConfirmAction implements c_2 {
    public final int actionId;
    public final SettingFragment owner;

    public ConfirmAction(SettingFragment settingFragment, int i) {
        this.actionId = i;
        this.owner = settingFragment;
    }
}

package app.settings2;

import alertdialog.AlertListener;

import app.media.MediaUtils;

import kotlinx.coroutines.Dispatchers;

/**
 * actionId selects which confirmation fired: 0 delete account, 1 log out, 2 reset.
 */
public final class ConfirmAction implements AlertListener {
    public final int actionId;
    public final SettingFragment owner;

    public ConfirmAction(SettingFragment settingFragment, int i) {
        this.actionId = i;
        this.owner = settingFragment;
    }

    /**
     * The confirm button: the account is deleted on the server; logging out clears the session,
     * then the libraries' database, and opens the welcome screen; a reset clears the libraries'
     * database and rebuilds the home screen's lists. The database is cleared off the main thread
     * (WelcomeRedirect and the reset's ContinuationTask run it on the IO dispatcher).
     */
    @Override
    public void onClick() {
        switch (this.actionId) {
            case 0:
                this.owner.getSettingViewModel().deleteAccount();
                return;
            case 1:
                this.owner.getSettingViewModel().getSharedPrefsRepository().clearSession();
                v8.c_2.C(MediaUtils.getLifecycleScope(this.owner), Dispatchers.getMain(),
                        (scope, continuation) -> new WelcomeRedirect(this.owner).redirect(continuation), 2);
                return;
            default:
                v8.c_2.C(MediaUtils.getLifecycleScope(this.owner), Dispatchers.getIO(), new ContinuationTask(this.owner, null), 2);
                v8.c_2.C(MediaUtils.getLifecycleScope(this.owner), Dispatchers.getMain(),
                        (scope, continuation) -> new MainStateCollector(this.owner).emit(continuation), 2);
        }
    }
}

package app.settings2;

import alertdialog.AlertListener;

import app.media.MediaUtils;


import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
     * database, then rebuilds the home screen's lists. The database is cleared off the main thread
     * (WelcomeRedirect and the reset's ContinuationTask run it on the IO dispatcher).
     */
    @Override
    public void onClick() {
        switch (this.actionId) {
            case 0:
                this.owner.getViewModel().deleteAccount();
                return;
            case 1:
                this.owner.getViewModel().getSharedPrefsRepository().clearSession();
                BuildersKt.launch(MediaUtils.getLifecycleScope(this.owner), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new WelcomeRedirect(this.owner).redirect(continuation));
                return;
            default:
                Job clear = BuildersKt.launch(MediaUtils.getLifecycleScope(this.owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinuationTask(this.owner, null));
                // The home screen's lists are rebuilt only once the libraries are cleared.
                clear.invokeOnCompletion(cause -> {
                    BuildersKt.launch(MediaUtils.getLifecycleScope(this.owner), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new MainStateCollector(this.owner).emit(continuation));
                    return Unit.INSTANCE;
                });
        }
    }
}

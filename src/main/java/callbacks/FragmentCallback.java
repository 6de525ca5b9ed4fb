package callbacks;

import alertdialog.AlertListener;

/**
 * AlertDialogCallback under the name that the paywalls' purchase observers give it.
 */
public final class FragmentCallback implements AlertListener {
    private final AlertDialogCallback callback;

    public FragmentCallback(Object host, int kind) {
        this.callback = new AlertDialogCallback(host, kind);
    }

    @Override
    public void onClick() {
        callback.onClick();
    }
}

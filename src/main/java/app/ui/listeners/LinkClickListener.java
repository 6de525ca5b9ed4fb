/*
 * Handles clicks on two help links in the login sheet. It opens the page picked by kind in a
 * browser through the owner's activity, and it drops repeat clicks that come within a second.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import browser.BrowserHelper;
import kotlin.jvm.internal.Intrinsics;

/** Opens the password reset page (kind 0) or the login help page, ignoring clicks within a second of the last one. */
public final class LinkClickListener implements View.OnClickListener {


    public final int kind;
    /**
     * Starts at 0, so the first click always passes the one-second check. The time is kept per
     * instance, so two listeners throttle independently.
     */
    public long lastClickTime;
    public final LoginBottomSheet owner;

    public LinkClickListener(LoginBottomSheet owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                long currentTimeMillis = System.currentTimeMillis();
                // A click exactly 1000 ms after the last accepted one is still dropped. The time
                // is recorded even when the activity is null, so a click on a detached sheet also
                // starts a new quiet second.
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        BrowserHelper.openUrl(activity, "https://www.app-site.example/reset-password/");
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                long helpClickTime = System.currentTimeMillis();
                if (helpClickTime - this.lastClickTime > 1000) {
                    FragmentActivity hostActivity = this.owner.getActivity();
                    if (hostActivity != null) {
                        BrowserHelper.openUrl(hostActivity, "https://www.app-site.example/login-help");
                    }
                    this.lastClickTime = helpClickTime;
                }
                return;
        }
    }

}

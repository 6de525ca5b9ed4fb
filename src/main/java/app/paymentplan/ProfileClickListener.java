/*
 * Handles the click actions on the PaymentPlanFragment paywall, with clickAction fixing one action
 * per listener instance: actions 0 and 3 pop the back stack, 1 opens the terms-of-use page, 2 the
 * privacy-policy page, 4 plays the sale video, and any other value buys the fragment's selected
 * package. Each action passes through the same one-second throttle on this instance's
 * lastClickTime. A purchase runs through RevenueCat's shared Purchases instance, with a
 * PurchaseCallback and PurchaseCompletionHandler for the fragment taking the error or success.
 */
package app.paymentplan;

import android.view.View;

import app.offer.ui.PurchaseCompletionHandler;
import app.player.VideoPlayerFragment;
import app.ui.listeners.PurchaseCallback;
import browser.BrowserHelper;

import com.elralor.fyb.model.response.AccountResponse;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Purchases;

import utils.AppUtils;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Epoch milliseconds of the last handled click; starting at 0, the first click always passes.
     */
    public long lastClickTime;
    public final int clickAction;
    public final PaymentPlanFragment fragment;

    public ProfileClickListener(PaymentPlanFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each action ignores clicks within one second of the last handled one.
        switch (clickAction) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                // With lastClickTime at 5000, a click at 5900 gives 900 and is dropped without
                // touching the timer; one at 6100 is handled.
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                    // A detached fragment has no activity; the click is then skipped but still
                    // resets the timer.
                    if (activity != null) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                break;
            }
            case 1: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        BrowserHelper.openUrl(activity, "https://www.app.example/terms-of-use");
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                break;
            }
            case 2: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        BrowserHelper.openUrl(activity, "https://www.app.example/privacy-policy");
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                break;
            }
            case 3: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                break;
            }
            case 4: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        VideoPlayerFragment.Companion factory = VideoPlayerFragment.Companion;
                        // A missing stored account or missing sale video both lead to the fixed
                        // fallback video id below.
                        AccountResponse response = this.fragment.getMainViewModel().getSharedPrefsRepository().getAccount();
                        String id;
                        if (response == null) {
                            id = null;
                        } else {
                            id = response.getSaleVideo();
                        }
                        AppUtils.show(activity, factory.create(id == null ? "l453d8cd5o" : id, null), 0, 28);
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                break;
            }
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    PaymentPlanFragment current = this.fragment;
                    current.showLoading();
                    // Here the package comes straight from the fragment with no plan flag check;
                    // when it is null no purchase starts.
                    com.revenuecat.purchases.Package selected = current.selectedPackage;
                    if (selected != null) {
                        ListenerConversionsKt.purchasePackageWith(Purchases.Companion.getSharedInstance(), current.requireActivity(),
                                selected, new PurchaseCallback(current, 2), new PurchaseCompletionHandler(current, selected, 1));
                    }
                    // The timer resets whether or not a purchase was started.
                    this.lastClickTime = currentTimeMillis;
                }
            }
        }
    }
}

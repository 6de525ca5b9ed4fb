/*
 * Handles the click actions on the PaymentPlanFragment2 paywall, with clickAction fixing one
 * action per listener instance: open the terms-of-use page, open the privacy-policy page, pop the
 * back stack, play the sale video, or buy the chosen package. Throttling uses this instance's own
 * lastClickTime, so separate instances never block each other. A purchase goes through
 * RevenueCat's shared Purchases instance, and a PurchaseCallback and PurchaseCompletionHandler
 * built for the fragment receive its outcome.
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

import java.util.Objects;

import utils.AppUtils;

public final class PaymentPlanClickListener implements View.OnClickListener {
    /**
     * Epoch milliseconds of the last handled click; its start value of 0 lets the first click
     * always pass.
     */
    public long lastClickTime;
    /**
     * Values 0 to 3 select fixed actions; every other value falls to the purchase branch.
     */
    public final int clickAction;
    public final PaymentPlanFragment2 fragment;

    public PaymentPlanClickListener(PaymentPlanFragment2 fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each action ignores clicks within one second of the last handled one.
        switch (clickAction) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                // With lastClickTime at 10000, a click at 10800 gives 800, not over 1000, so it is
                // dropped; a click at 11200 is handled.
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                    // getActivity is null while the fragment is detached; the click still counts
                    // and resets the timer.
                    if (activity != null) {
                        BrowserHelper.openUrl(activity, "https://www.app.example/terms-of-use");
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
                        BrowserHelper.openUrl(activity, "https://www.app.example/privacy-policy");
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
                        activity.getSupportFragmentManager().popBackStack();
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
                        VideoPlayerFragment.Companion factory = VideoPlayerFragment.Companion;
                        // The video id comes from the stored account; a missing account and a
                        // missing sale video both fall back to a fixed id.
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
                    PaymentPlanFragment2 current = this.fragment;
                    // Loading is shown before it is known whether a package will be bought; with
                    // none, it is dismissed again.
                    current.showLoading();
                    com.revenuecat.purchases.Package selected = null;
                    // Only the primary plan (planSelected true, set by PlanSelectionClickListener)
                    // leads to a purchase; otherwise selected stays null and the loading dialog is
                    // dismissed.
                    if (current.getViewModel().planSelected) {
                        selected = current.getViewModel().selectedPackage;
                    } else {
                        Objects.requireNonNull(current.getViewModel());
                    }
                    if (selected != null) {
                        // In purchasePackageWith the first callback handles a failed purchase and
                        // the second a completed one for this package.
                        ListenerConversionsKt.purchasePackageWith(Purchases.Companion.getSharedInstance(), current.requireActivity(),
                                selected, new PurchaseCallback(current, 3), new PurchaseCompletionHandler(current, selected, 2));
                    } else {
                        current.dismissDialog();
                    }
                    this.lastClickTime = currentTimeMillis;
                }
            }
        }
    }
}

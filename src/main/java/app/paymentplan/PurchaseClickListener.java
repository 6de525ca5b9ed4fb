/*
 * Handles the click actions on the PaymentPlanFragment3 paywall: action 0 opens the terms-of-use
 * page, 1 the privacy-policy page, and any other value buys the package chosen in the sheet view
 * model. Each instance throttles its own clicks to one per second through lastClickTime. A
 * purchase runs through RevenueCat's shared Purchases instance, with a PurchaseCallback and
 * PurchaseCompletionHandler for the fragment receiving failure or success.
 */
package app.paymentplan;

import android.view.View;

import app.offer.ui.PurchaseCompletionHandler;
import app.ui.listeners.PurchaseCallback;
import browser.BrowserHelper;

import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Purchases;

import java.util.Objects;

public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * Epoch milliseconds of the last handled click; 0 at first, so the first click passes.
     */
    public long lastClickTime;
    public final int clickAction;
    public final PaymentPlanFragment3 fragment;

    public PurchaseClickListener(PaymentPlanFragment3 fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each action ignores clicks within one second of the last handled one.
        switch (clickAction) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                // With lastClickTime at 2000, a click at 2500 gives 500 and is ignored; one at
                // 3100 is handled.
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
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
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickTime > 1000L) {
                    PaymentPlanFragment3 current = this.fragment;
                    // Progress is shown before it is known whether a package will be bought; with
                    // none, it is dismissed again.
                    current.showProgress();
                    com.revenuecat.purchases.Package selected;
                    // Only the primary plan, flagged by PlanToggleClickListener, yields a package;
                    // the secondary leaves selected null.
                    if (current.getSheetViewModel().planSelected) {
                        selected = current.getSheetViewModel().selectedPackage;
                    } else {
                        Objects.requireNonNull(current.getSheetViewModel());
                        selected = null;
                    }
                    if (selected != null) {
                        ListenerConversionsKt.purchasePackageWith(Purchases.Companion.getSharedInstance(), current.requireActivity(),
                                selected, new PurchaseCallback(current, 4), new PurchaseCompletionHandler(current, selected, 3));
                    } else {
                        // With no package, reopenHost runs in place of a purchase.
                        current.reopenHost();
                    }
                    // Resets the throttle whether or not a purchase began.
                    this.lastClickTime = currentTimeMillis;
                }
            }
        }
    }
}

/*
 * Handles taps on the offer screen, one listener per button chosen by kind: 0 buys the fragment's
 * selected package, 1 and 2 open fixed web pages, and 3 and any other kind pop the activity's
 * fragment back stack. Each instance ignores taps within one second of its last accepted tap.
 */
package app.offer.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;

import browser.BrowserHelper;

import app.ui.listeners.PurchaseCallback;

public final class PaywallClickListener implements View.OnClickListener {
    /**
     * Time of the last accepted tap; it starts at zero, so the first tap always passes.
     */
    public long lastClickMillis;
    public final int kind;
    public final OfferFragment owner;

    public PaywallClickListener(OfferFragment offerFragment, int clickKind) {
        this.kind = clickKind;
        this.owner = offerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                // Only a gap of more than 1000 ms is accepted, and the time is updated only on
                // accepted taps, so rapid taps do not push the window forward.
                if (currentTimeMillis - this.lastClickMillis > 1000L) {
                    OfferFragment offerFragment = this.owner;
                    // Open dialogs are closed before the purchase flow starts.
                    offerFragment.closeDialogs();
                    Package selectedPackage = offerFragment.selectedPackage;
                    // With no package selected the tap still counts toward the one-second window.
                    if (selectedPackage != null) {
                        // Buys through the shared Purchases instance, passing one handler for
                        // errors and one for completion along with the package.
                        ListenerConversionsKt.purchasePackageWith(Purchases.Companion.getSharedInstance(), offerFragment.requireActivity(), selectedPackage, new PurchaseCallback(offerFragment, 1), new PurchaseCompletionHandler(offerFragment, selectedPackage, 0));
                    }
                    this.lastClickMillis = currentTimeMillis;
                }
                return;
            }
            case 1: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickMillis > 1000L) {
                    // getActivity returns null when the fragment is not attached, and the tap is
                    // then dropped.
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        BrowserHelper.openUrl(activity, "https://www.acme-tennis.example/terms-of-use");
                    }
                    this.lastClickMillis = currentTimeMillis;
                }
                return;
            }
            case 2: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickMillis > 1000L) {
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        BrowserHelper.openUrl(activity, "https://www.acme-tennis.example/privacy-policy");
                    }
                    this.lastClickMillis = currentTimeMillis;
                }
                return;
            }
            case 3: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickMillis > 1000L) {
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        // Returns to the previous screen; kind 3 and every other kind do the same.
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickMillis = currentTimeMillis;
                }
                return;
            }
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastClickMillis > 1000L) {
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickMillis = currentTimeMillis;
                }
                return;
            }
        }
    }
}

/*
 * Reacts to observed changes for PaymentPlanFragment2, with the constructor's index choosing what
 * each change does. Index 0 treats the value as an image URL and loads it into the paywall's
 * welcome image. Any other index ignores the value, starts the poster plan load for the fragment
 * and then shows a purchase-success message.
 */
package app.paymentplan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import alerts.DialogHelper;
import app.binding.PaywallBinding;
import app.media.MediaUtils;
import callbacks.FragmentCallback;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class PaymentObserver implements Observer {
    public final int index;
    public final PaymentPlanFragment2 fragment;

    public PaymentObserver(PaymentPlanFragment2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0: {
                String imageUrl = (String) obj;
                ViewBinding binding = this.fragment.getBinding();
                // A fragment without a binding fails here with NullPointerException before any
                // image load.
                Objects.requireNonNull(binding);
                // The cast assumes a PaywallBinding; any other binding type throws
                // ClassCastException.
                AppCompatImageView welcomeImage = ((PaywallBinding) binding).ivWelcome;
                MediaUtils.loadImage(welcomeImage, imageUrl);
                break;
            }
            default:
                PosterPlanLoadCoroutineKt.posterPlanLoadCoroutine(this.fragment);
                DialogHelper.showMessage(this.fragment, "You're all set.", "Your purchase was successful.", null,
                        new FragmentCallback(this.fragment, 4), 4, null);
        }
    }
}

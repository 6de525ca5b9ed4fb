/*
 * Reacts to observed changes for PaymentPlanFragment, with the constructor's index choosing the
 * handling. Index 0 treats the value as an image URL and loads it into the welcome image. Any
 * other index ignores the value and shows a purchase-success message whose callback is a
 * FragmentCallback for this fragment with mode 3.
 */
package app.paymentplan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import androidx.viewbinding.ViewBinding;

import alerts.DialogHelper;
import app.media.MediaUtils;
import callbacks.FragmentCallback;
import binding.FragmentPaymentPlanForPosterBinding;

import java.util.Objects;

public final class ProfileObserver implements Observer {
    public final int index;
    public final PaymentPlanFragment fragment;

    public ProfileObserver(PaymentPlanFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0: {
                String imageUrl = (String) obj;
                ViewBinding binding = this.fragment.getBinding();
                // A fragment whose binding is null fails here before any image load.
                Objects.requireNonNull(binding);
                // Any binding other than FragmentPaymentPlanForPosterBinding throws
                // ClassCastException here.
                AppCompatImageView welcomeImage = ((FragmentPaymentPlanForPosterBinding) binding).ivWelcome;
                MediaUtils.loadImage(welcomeImage, imageUrl);
                break;
            }
            default:
                DialogHelper.showMessage(this.fragment, "You're all set.", "Your purchase was successful.", null,
                        new FragmentCallback(this.fragment, 3), 4, null);
        }
    }
}

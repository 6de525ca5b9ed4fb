package app.home.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import arguments.ArgumentWriter;

import com.elralor.FYB.databinding.FragmentHomeBinding;

import com.elralor.FYB.R;
import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.entity.Notice;
import com.elralor.fyb.model.entity.Offer;
import com.elralor.fyb.ui.home.HomeFragment;

import java.util.concurrent.TimeUnit;

import navigation.FragmentNavigation;

import app.offer.ui.OfferFragment;

import app.extensions.ViewVisibility;


// One observer class for several home screen LiveData sources, selected by kind.
public final class HomeObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 through 7 each have their own case, and any other value
     * falls through to the Notice handler.
     */
    public final int kind;
    public final HomeFragment fragment;

    /**
     * obj is cast to the type the chosen kind expects: Offer for 1, Boolean for 3, Notice for the
     * default branch. Other kinds ignore obj.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                HomeFragment this$0 = fragment;
                FragmentHomeBinding binding = this$0.viewBinding;
                // Visibility ints: 0 is VISIBLE, 4 is INVISIBLE, 8 is GONE. The two logos swap
                // with INVISIBLE, so the hidden one still keeps its layout space.
                if (this$0.getMainViewModel().isFullVersion()) {
                    View viewFullVersion = binding.viewFullVersion;
                    viewFullVersion.setVisibility(View.VISIBLE);
                    View viewLockVersion = binding.viewLockVersion;
                    viewLockVersion.setVisibility(View.GONE);
                    View imageView = binding.btUnlock;
                    imageView.setVisibility(View.GONE);
                    View imageView2 = binding.ivLogo;
                    imageView2.setVisibility(View.INVISIBLE);
                    View imageView3 = binding.ivLogoFullAccess;
                    imageView3.setVisibility(View.VISIBLE);
                    return;
                }
                View imageView4 = binding.ivLogo;
                imageView4.setVisibility(View.VISIBLE);
                View imageView5 = binding.ivLogoFullAccess;
                imageView5.setVisibility(View.INVISIBLE);
                View viewFullVersion2 = binding.viewFullVersion;
                viewFullVersion2.setVisibility(View.GONE);
                View viewLockVersion2 = binding.viewLockVersion;
                viewLockVersion2.setVisibility(View.VISIBLE);
                View imageView6 = binding.btUnlock;
                imageView6.setVisibility(View.VISIBLE);
                return;
            case 1:
                HomeFragment this$02 = fragment;
                Offer it2 = (Offer) obj;
                // On the first delivery after login, only the flag is stored and the offer is
                // hidden. No timer starts and no offer screen opens.
                if (!this$02.getMainViewModel().repository.preferences.get("saveIsFirstLogin", Boolean.TYPE)) {
                    this$02.getMainViewModel().repository.preferences.put("saveIsFirstLogin", Boolean.TRUE);
                    this$02.getMainViewModel().repository.setOfferVisible(false);
                    return;
                } else if (this$02.getMainViewModel().isFullVersion()) {
                    return;
                } else {
                    // A null duration leaves any running timer untouched and opens nothing.
                    Integer offerDuration = it2.getDuration();
                    if (offerDuration != null) {
                        int duration = offerDuration.intValue();
                        CountDownTimer countDownTimer = this$02.offerTimer;
                        if (countDownTimer != null) {
                            // The old timer is cancelled first so that two timers never both write
                            // the offer title.
                            countDownTimer.cancel();
                        }
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        // The duration is in seconds. For example, 3600 becomes 3,600,000 ms, with
                        // one tick every 1000 ms.
                        long convert = timeUnit.toMillis((long) duration);
                        long countDownInterval = timeUnit.toMillis(1L);
                        this$02.offerTimer = new OffersCountdownTimer(this$02, convert, countDownInterval).start();
                        // The countdown still runs when this flag is set. Only the automatic
                        // opening of the offer screen is skipped.
                        if (this$02.getMainViewModel().repository.preferences.get("saveIsFirstShowOffer", Boolean.TYPE)) {
                            this$02.getMainViewModel().repository.setOfferVisible(false);
                            return;
                        }
                        FragmentActivity activity = this$02.getActivity();
                        // A fragment that is not attached has no activity, so nothing opens.
                        if (activity != null) {
                            OfferFragment f = new OfferFragment();
                            FragmentNavigation.withArguments(f, new ArgumentWriter(it2, 5));
                            FragmentNavigation.openFragment(activity, f, 1, 12);
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 2:
                HomeFragment this$03 = fragment;
                CountDownTimer countDownTimer3 = this$03.offerTimer;
                if (countDownTimer3 != null) {
                    // The timer is stopped before the banner is hidden, so a later onFinish never
                    // runs for it.
                    countDownTimer3.cancel();
                }
                ConstraintLayout constraintLayout = this$03.viewBinding.clOffer;
                constraintLayout.setVisibility(View.GONE);
                return;
            case 3:
                HomeFragment this$04 = fragment;
                // A null Boolean would throw on unboxing. The offer banner and the settings icon
                // always follow the same value.
                Boolean it3 = (Boolean) obj;
                ConstraintLayout constraintLayout2 = this$04.viewBinding.clOffer;
                ViewVisibility.setVisible(constraintLayout2, it3.booleanValue());
                AppCompatImageView imageView7 = this$04.viewBinding.ivSetting;
                ViewVisibility.setVisible(imageView7, it3.booleanValue());
                return;
            case 4:
                HomeFragment this$05 = fragment;
                // Loading is cleared before setupViewPager runs.
                this$05.getMainViewModel().setLoading(false);
                this$05.setupViewPager();
                return;
            case 5:
                HomeFragment this$06 = fragment;
                // This reads the view model's selectedLibrary, not obj. A null library leaves the
                // screen unchanged.
                Library library = this$06.getMainViewModel().getSelectedLibrary().getValue();
                if (library != null) {
                    this$06.showCurrentLibrary(library);
                    return;
                }
                return;
            case 6:
                HomeFragment this$07 = fragment;
                FrameLayout frameLayout = this$07.viewBinding.iclNotice.getRoot();
                frameLayout.setVisibility(View.GONE);
                return;
            case 7:
                HomeFragment this$08 = fragment;
                FrameLayout frameLayout2 = this$08.viewBinding.iclNotice.getRoot();
                frameLayout2.setVisibility(View.GONE);
                return;
            default:
                HomeFragment this$09 = fragment;
                Notice it4 = (Notice) obj;
                // The colour arrives without a leading '#'. Color.parseColor throws
                // IllegalArgumentException for a value that is not in hex form.
                String color = it4.getColor();
                if (color != null) {
                    this$09.viewBinding.iclNotice.getRoot().setBackgroundColor(Color.parseColor("#" + color));
                }
                // The background colour is already applied even when the text is null and the
                // notice is then hidden.
                if (it4.getText() != null) {
                    FrameLayout frameLayout3 = this$09.viewBinding.iclNotice.getRoot();
                    frameLayout3.setVisibility(View.VISIBLE);
                    this$09.viewBinding.iclNotice.tvNotice.setText(it4.getText());
                    // The full version raises the notice to 15; otherwise it sits at a near-zero
                    // 0.005.
                    if (this$09.getMainViewModel().isFullVersion()) {
                        FrameLayout frameLayout4 = this$09.viewBinding.iclNotice.getRoot();
                        ViewCompat.setElevation(frameLayout4, 15.0f);
                    } else {
                        FrameLayout frameLayout5 = this$09.viewBinding.iclNotice.getRoot();
                        ViewCompat.setElevation(frameLayout5, 0.005f);
                    }
                    // A notice without its own colour uses R.color.white for its text, and a
                    // coloured one uses R.color.text_white.
                    if (it4.getColor() == null) {
                        this$09.viewBinding.iclNotice.tvNotice.setTextColor(ContextCompat.getColor(this$09.requireContext(), R.color.white));
                        return;
                    }
                    this$09.viewBinding.iclNotice.tvNotice.setTextColor(ContextCompat.getColor(this$09.requireContext(), R.color.text_white));
                    return;
                }
                FrameLayout frameLayout6 = this$09.viewBinding.iclNotice.getRoot();
                frameLayout6.setVisibility(View.GONE);
                return;
        }
    }

    public HomeObserver(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}

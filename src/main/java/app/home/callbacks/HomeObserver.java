/*
 * Reacts to changes in the home screen's LiveData sources, with one instance per source and kind
 * choosing which handler runs on each value. The handlers switch the header between full and
 * locked versions, start the offer countdown and may open the offer screen. Others show or hide
 * the offer banner and the notice strip, rebuild the pager after an error, and redraw the selected
 * library. Kinds 0, 2, 4, 5, 6 and 7 ignore the delivered value. Kinds 1, 3 and the default cast
 * it to the type they expect, so each of those instances must observe a source of matching type.
 */
package app.home.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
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
     * Values 0 to 7 pick a handler below. Any other value treats the delivered value as a Notice.
     */
    public final int kind;
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                HomeFragment this$0 = fragment;
                FragmentHomeBinding binding = this$0.viewBinding;
                // The delivered value is ignored and isFullVersion decides. Each branch sets all
                // five views, so switching back and forth leaves no stale visibility.
                if (this$0.getMainViewModel().isFullVersion()) {
                    View viewFullVersion = binding.viewFullVersion;
                    viewFullVersion.setVisibility(View.VISIBLE);
                    View viewLockVersion = binding.viewLockVersion;
                    viewLockVersion.setVisibility(View.GONE);
                    View imageView = binding.btUnlock;
                    imageView.setVisibility(View.GONE);
                    View plainLogo = binding.ivLogo;
                    // INVISIBLE rather than GONE keeps the plain logo's space in the layout while
                    // the full-access logo shows.
                    plainLogo.setVisibility(View.INVISIBLE);
                    View fullAccessLogo = binding.ivLogoFullAccess;
                    fullAccessLogo.setVisibility(View.VISIBLE);
                    return;
                }
                View plainLogo = binding.ivLogo;
                plainLogo.setVisibility(View.VISIBLE);
                View fullAccessLogo = binding.ivLogoFullAccess;
                fullAccessLogo.setVisibility(View.INVISIBLE);
                View fullVersionView = binding.viewFullVersion;
                fullVersionView.setVisibility(View.GONE);
                View lockVersionView = binding.viewLockVersion;
                lockVersionView.setVisibility(View.VISIBLE);
                View unlockButton = binding.btUnlock;
                unlockButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                HomeFragment homeOnOffer = fragment;
                Offer deliveredOffer = (Offer) obj;
                // When the saveIsFirstLogin flag is found unset, this offer only records the flag
                // and hides the offer. No timer starts and no screen opens.
                if (!homeOnOffer.getMainViewModel().repository.preferences.get("saveIsFirstLogin", Boolean.TYPE)) {
                    homeOnOffer.getMainViewModel().repository.preferences.put("saveIsFirstLogin", Boolean.TRUE);
                    homeOnOffer.getMainViewModel().repository.setOfferVisible(false);
                    return;
                } else if (homeOnOffer.getMainViewModel().isFullVersion()) {
                    return;
                } else {
                    Integer offerDuration = deliveredOffer.getDuration();
                    // An offer without a duration is ignored entirely.
                    if (offerDuration != null) {
                        int duration = offerDuration.intValue();
                        CountDownTimer countDownTimer = homeOnOffer.offerTimer;
                        // Cancelling the previous timer keeps one countdown per fragment, so two
                        // timers never write to the same title text.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        // The duration is in seconds. For example, 3600 becomes 3,600,000 ms
                        // ticking once every 1000 ms, which OffersCountdownTimer shows counting
                        // down from 01:00:00.
                        long convert = timeUnit.toMillis((long) duration);
                        long countDownInterval = timeUnit.toMillis(1L);
                        homeOnOffer.offerTimer = new OffersCountdownTimer(homeOnOffer, convert, countDownInterval).start();
                        // The countdown is already running here. When saveIsFirstShowOffer is set,
                        // only the offer screen is skipped and the offer is hidden.
                        if (homeOnOffer.getMainViewModel().repository.preferences.get("saveIsFirstShowOffer", Boolean.TYPE)) {
                            homeOnOffer.getMainViewModel().repository.setOfferVisible(false);
                            return;
                        }
                        FragmentActivity activity = homeOnOffer.getActivity();
                        // With the fragment detached there is no activity, so the offer is neither
                        // shown nor hidden.
                        if (activity != null) {
                            OfferFragment f = new OfferFragment();
                            FragmentNavigation.withArguments(f, new ArgumentWriter(deliveredOffer, 5));
                            FragmentNavigation.openFragment(activity, f, 1, 12);
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 2:
                HomeFragment homeOnProgress = fragment;
                // Stops the countdown before hiding the banner, so the title text stops updating.
                CountDownTimer runningOfferTimer = homeOnProgress.offerTimer;
                if (runningOfferTimer != null) {
                    runningOfferTimer.cancel();
                }
                ConstraintLayout constraintLayout = homeOnProgress.viewBinding.clOffer;
                constraintLayout.setVisibility(View.GONE);
                return;
            case 3:
                HomeFragment homeOnOffersFlag = fragment;
                Boolean bannerVisible = (Boolean) obj;
                ConstraintLayout offerBanner = homeOnOffersFlag.viewBinding.clOffer;
                // The same Boolean shows or hides both the offer banner and the settings icon. It
                // must not be null, since unboxing it would throw.
                ViewVisibility.setVisible(offerBanner, bannerVisible.booleanValue());
                AppCompatImageView settingIcon = homeOnOffersFlag.viewBinding.ivSetting;
                ViewVisibility.setVisible(settingIcon, bannerVisible.booleanValue());
                return;
            case 4:
                HomeFragment homeOnError = fragment;
                // Clears the loading flag before rebuilding the pager with setupViewPager.
                homeOnError.getMainViewModel().setLoading(false);
                homeOnError.setupViewPager();
                return;
            case 5:
                HomeFragment homeOnState = fragment;
                // Reads the selected library from the view model instead of the delivered value.
                // With none selected, nothing is redrawn.
                Library library = homeOnState.getMainViewModel().getSelectedLibrary().getValue();
                if (library != null) {
                    homeOnState.showCurrentLibrary(library);
                    return;
                }
                return;
            case 6:
                HomeFragment homeOnProgressNotice = fragment;
                // Kinds 6 and 7 both only hide the notice strip, whatever value arrives.
                FrameLayout frameLayout = homeOnProgressNotice.viewBinding.iclNotice.getRoot();
                frameLayout.setVisibility(View.GONE);
                return;
            case 7:
                HomeFragment homeOnRestore = fragment;
                FrameLayout restoreNoticeRoot = homeOnRestore.viewBinding.iclNotice.getRoot();
                restoreNoticeRoot.setVisibility(View.GONE);
                return;
            default:
                HomeFragment homeOnNotice = fragment;
                Notice arrivedNotice = (Notice) obj;
                String color = arrivedNotice.getColor();
                if (color != null) {
                    // The colour arrives without a leading hash, so "FF8800" becomes "#FF8800".
                    // Color.parseColor throws IllegalArgumentException for text that is not a
                    // valid hex colour.
                    homeOnNotice.viewBinding.iclNotice.getRoot().setBackgroundColor(Color.parseColor("#" + color));
                }
                // A notice without text hides the strip, even if its background colour was just
                // set.
                if (arrivedNotice.getText() != null) {
                    FrameLayout noticeRoot = homeOnNotice.viewBinding.iclNotice.getRoot();
                    noticeRoot.setVisibility(View.VISIBLE);
                    homeOnNotice.viewBinding.iclNotice.tvNotice.setText(arrivedNotice.getText());
                    // Full-version users get a raised strip at 15, and others get an almost flat
                    // 0.005.
                    if (homeOnNotice.getMainViewModel().isFullVersion()) {
                        FrameLayout raisedNotice = homeOnNotice.viewBinding.iclNotice.getRoot();
                        ViewCompat.setElevation(raisedNotice, 15.0f);
                    } else {
                        FrameLayout loweredNotice = homeOnNotice.viewBinding.iclNotice.getRoot();
                        ViewCompat.setElevation(loweredNotice, 0.005f);
                    }
                    // A notice without its own colour uses R.color.white for its text. One with a
                    // colour uses R.color.text_white.
                    if (arrivedNotice.getColor() == null) {
                        homeOnNotice.viewBinding.iclNotice.tvNotice.setTextColor(ContextCompat.getColor(homeOnNotice.requireContext(), R.color.white));
                        return;
                    }
                    homeOnNotice.viewBinding.iclNotice.tvNotice.setTextColor(ContextCompat.getColor(homeOnNotice.requireContext(), R.color.text_white));
                    return;
                }
                FrameLayout hiddenNoticeRoot = homeOnNotice.viewBinding.iclNotice.getRoot();
                hiddenNoticeRoot.setVisibility(View.GONE);
                return;
        }
    }

    public HomeObserver(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}

/*
 * Handles clicks on the home screen's buttons, and kind picks the action: 0 opens a screen for the
 * current library, 1 opens settings, 2 opens the payment plan screen, and any other value opens
 * the offer screen. Each branch first checks that more than 1000 ms have passed since this
 * instance last accepted a click. It then hides the notice strip and asks FragmentNavigation to
 * open a new fragment in the host activity. lastClickTime belongs to each listener instance, so
 * the one-second gap applies per button, not across buttons.
 */
package app.home.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import arguments.ArgumentWriter;

import booleans.BooleanExt;

import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.entity.Offer;
import com.elralor.fyb.ui.home.HomeFragment;

import java.util.Objects;

import ui.library.LibraryImageFragment;

import navigation.FragmentNavigation;

import app.offer.ui.OfferFragment;

import app.court.page.PageRuleTheNetFragment;

import app.paymentplan.PaymentPlanFragment2;

import app.settings2.SettingFragment;

import app.viewlibrary.ViewLibraryFragment;
import app.viewlibrary.ViewLibraryFragment2;

// Click handler for the home screen buttons; clicks within a second of the last handled one are ignored.
public final class HomeClickListener implements View.OnClickListener {
    /**
     * Set at construction and never changed. Values other than 0, 1 and 2 fall to the offer
     * branch.
     */
    public final int kind;
    public final HomeFragment fragment;
    /**
     * Starts at 0, so the first click always passes the check because the current time is far
     * above 1000 ms. It is updated only when a click is accepted, so rejected clicks don't extend
     * the wait.
     */
    public long lastClickTime;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                // The test is strictly greater, so a click exactly 1000 ms after the last accepted
                // one is ignored: a click at 5000 after one at 4000 is dropped.
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    FrameLayout frameLayout = HomeFragment.getBinding(this.fragment).iclNotice.getRoot();
                    frameLayout.setVisibility(View.GONE);
                    Library tempLibraryModel = this.fragment.getMainViewModel().repository.getCurrentLibrary();
                    // A missing library gives a null slug, which is passed on as a null Boolean
                    // rather than tested directly.
                    String slug = tempLibraryModel == null ? null : tempLibraryModel.getSlug();
                    Boolean valueOf = slug == null ? null : Boolean.valueOf(slug.length() == 0);
                    // When BooleanExt.isTrue reports the slug as empty, no screen opens, but the
                    // timestamp below is still updated.
                    if (!BooleanExt.isTrue(valueOf)) {
                        // The type check runs before the access check, so a library of type "rtn"
                        // opens its page whatever isLibraryAccessible would say.
                        if (Objects.equals(tempLibraryModel == null ? null : tempLibraryModel.getType(), "rtn")) {
                            FragmentActivity activity = this.fragment.getActivity();
                            // getActivity returns null once the fragment is detached, and the
                            // click is then consumed without navigating.
                            if (activity != null) {
                                PageRuleTheNetFragment ruleTheNetFragment = new PageRuleTheNetFragment();
                                FragmentNavigation.openFragment(activity, ruleTheNetFragment, 0, 28);
                            }
                        } else if (this.fragment.getMainViewModel().isLibraryAccessible(tempLibraryModel)) {
                            // Among accessible libraries, poster ones get ViewLibraryFragment2 and
                            // the rest get ViewLibraryFragment.
                            if (BooleanExt.isTrue(tempLibraryModel == null ? null : Boolean.valueOf(tempLibraryModel.isPoster()))) {
                                FragmentActivity hostActivity = this.fragment.getActivity();
                                if (hostActivity != null) {
                                    ViewLibraryFragment2 viewLibraryFragment2 = new ViewLibraryFragment2();
                                    FragmentNavigation.openFragment(hostActivity, viewLibraryFragment2, 0, 28);
                                }
                            } else {
                                FragmentActivity hostActivity = this.fragment.getActivity();
                                if (hostActivity != null) {
                                    ViewLibraryFragment viewLibraryFragment = new ViewLibraryFragment();
                                    FragmentNavigation.openFragment(hostActivity, viewLibraryFragment, 0, 28);
                                }
                            }
                        } else {
                            FragmentActivity hostActivity = this.fragment.getActivity();
                            if (hostActivity != null) {
                                // Without access, the image screen shows the current library,
                                // which it reads itself.
                                LibraryImageFragment f = new LibraryImageFragment();
                                FragmentNavigation.openFragment(hostActivity, f, 0, 28);
                            }
                        }
                    }
                    // Set even when nothing was opened, so an empty slug or a detached fragment
                    // still starts a new one-second gap.
                    this.lastClickTime = currentTimeMillis;
                    return;
                }
                return;
            case 1:
                long settingsClickTime = System.currentTimeMillis();
                if (settingsClickTime - this.lastClickTime > 1000) {
                    FrameLayout noticeRoot = HomeFragment.getBinding(this.fragment).iclNotice.getRoot();
                    noticeRoot.setVisibility(View.GONE);
                    FragmentActivity hostActivity = this.fragment.getActivity();
                    if (hostActivity != null) {
                        SettingFragment settingFragment = new SettingFragment();
                        FragmentNavigation.openFragment(hostActivity, settingFragment, 0, 28);
                    }
                    this.lastClickTime = settingsClickTime;
                    return;
                }
                return;
            case 2:
                long paywallClickTime = System.currentTimeMillis();
                // Unlike the other branches, this one opens the screen before it hides the notice
                // strip.
                if (paywallClickTime - this.lastClickTime > 1000) {
                    FragmentActivity hostActivity = this.fragment.getActivity();
                    if (hostActivity != null) {
                        PaymentPlanFragment2 paywallDialog = new PaymentPlanFragment2();
                        FragmentNavigation.openFragment(hostActivity, paywallDialog, 0, 28);
                    }
                    FrameLayout noticeRoot = HomeFragment.getBinding(this.fragment).iclNotice.getRoot();
                    noticeRoot.setVisibility(View.GONE);
                    this.lastClickTime = paywallClickTime;
                    return;
                }
                return;
            default:
                long offerClickTime = System.currentTimeMillis();
                if (offerClickTime - this.lastClickTime > 1000) {
                    FrameLayout noticeRoot = HomeFragment.getBinding(this.fragment).iclNotice.getRoot();
                    noticeRoot.setVisibility(View.GONE);
                    // The offer is read from the view model's current LiveData value. If none has
                    // been delivered yet, the click only hides the notice.
                    Offer offerData = this.fragment.getMainViewModel().offer.getValue();
                    if (offerData != null) {
                        FragmentActivity hostActivity = this.fragment.getActivity();
                        if (hostActivity != null) {
                            OfferFragment offerScreen = new OfferFragment();
                            FragmentNavigation.withArguments(offerScreen, new ArgumentWriter(offerData, 5));
                            // The offer screen gets the offer as its arguments and is opened with
                            // different openFragment arguments than the other screens.
                            FragmentNavigation.openFragment(hostActivity, offerScreen, 1, 12);
                        }
                    }
                    this.lastClickTime = offerClickTime;
                    return;
                }
                return;
        }
    }

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}

/*
 * Routes clicks for several screens through one listener class, where the action code set at
 * construction picks the branch that runs and target is cast to the type that branch expects.
 * Codes 0 to 4 pop the back stack of a fragment target's activity. Codes 5 and 6 run the optional
 * callback of a view target. Any other code dismisses an alert dialog and then acts on its
 * listener according to that listener's kind. Every branch reads and writes the same
 * lastClickTime, so a handled click on one instance blocks further clicks on it for a second.
 */
package app.viewlibrary;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chapters.ChapterListFragment;
import app.court.page.PageRuleTheNetFragment;
import app.overview.grid.OverviewFragment;
import app.player.VideoPlayerFragment;
import app.ui.widget.RuleItemView;
import app.ui.widget.VideoPosterView;

import alertdialog.AlertDialogFragment;
import alertdialog.AlertListener;

import kotlin.jvm.functions.Function0;

import app.listeners.ChangePasswordFragment;
import app.offer.ui.OfferFragment;
import app.paymentplan.PaymentPlanFragment;
import app.paymentplan.PaymentPlanFragment2;
import app.paymentplan.PaymentPlanFragment3;
import app.settings2.SettingFragment;
import com.elralor.fyb.ui.MainActivity;
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity;
import com.elralor.fyb.ui.welcome.WelcomeActivity;
import kotlin.jvm.internal.Reflection;
import callbacks.AlertDialogCallback;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must agree with the runtime type of target, or that
     * branch's cast throws ClassCastException.
     */
    public final int action;
    /**
     * Held as Object and cast only inside onClick, so one class can serve fragments, views and
     * dialogs alike.
     */
    public final Object target;
    /**
     * Starts at 0, so the first click always passes, because the current epoch time is far more
     * than 1000 ms past 0.
     */
    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        // Each action ignores clicks that come within a second of the last handled one.
        switch (i) {
            case 0:
                // Fails fast on a null view before any work or timestamp change.
                Intrinsics.checkNotNullParameter(view, "v");
                long currentTimeMillis = System.currentTimeMillis();
                // The test is strict. With lastClickTime at 10,000 ms, a click at 10,800 or 11,000
                // is dropped and one at 11,001 is handled.
                if (currentTimeMillis - this.lastClickTime > 1000) {
                    ViewLibraryFragment2 viewLibraryFragment2 = (ViewLibraryFragment2) obj;
                    FragmentActivity activity = viewLibraryFragment2.getActivity();
                    if (activity != null) {
                        // popBackStack only queues the pop on the fragment manager; it is carried
                        // out asynchronously.
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    // The timestamp is set whether or not getActivity() returned an activity.
                    this.lastClickTime = currentTimeMillis;
                    return;
                }
                // A dropped click leaves lastClickTime alone, so rapid repeated taps cannot
                // stretch the blocked period.
                return;
            // Codes 1 to 4 repeat code 0 step for step. Only the fragment type that target is cast
            // to changes.
            case 1:
                Intrinsics.checkNotNullParameter(view, "v");
                long chapterListClickTime = System.currentTimeMillis();
                if (chapterListClickTime - this.lastClickTime > 1000) {
                    ChapterListFragment chapterListFragment = (ChapterListFragment) obj;
                    FragmentActivity hostActivity = chapterListFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = chapterListClickTime;
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "v");
                long overviewClickTime = System.currentTimeMillis();
                if (overviewClickTime - this.lastClickTime > 1000) {
                    OverviewFragment overviewFragment = (OverviewFragment) obj;
                    FragmentActivity hostActivity = overviewFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = overviewClickTime;
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(view, "v");
                long ruleTheNetClickTime = System.currentTimeMillis();
                if (ruleTheNetClickTime - this.lastClickTime > 1000) {
                    PageRuleTheNetFragment pageRuleTheNetFragment = (PageRuleTheNetFragment) obj;
                    FragmentActivity hostActivity = pageRuleTheNetFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = ruleTheNetClickTime;
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(view, "v");
                long videoPlayerClickTime = System.currentTimeMillis();
                if (videoPlayerClickTime - this.lastClickTime > 1000) {
                    VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) obj;
                    FragmentActivity hostActivity = videoPlayerFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.getSupportFragmentManager().popBackStack();
                    }
                    this.lastClickTime = videoPlayerClickTime;
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(view, "v");
                long ruleItemClickTime = System.currentTimeMillis();
                if (ruleItemClickTime - this.lastClickTime > 1000) {
                    RuleItemView ruleItemView = (RuleItemView) obj;
                    // The callback may be null. The click is still counted in that case, so the
                    // next second stays blocked.
                    Function0 ruleClickAction = ruleItemView.clickListener;
                    if (ruleClickAction != null) {
                        ruleClickAction.invoke();
                    }
                    this.lastClickTime = ruleItemClickTime;
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(view, "v");
                long videoPosterClickTime = System.currentTimeMillis();
                if (videoPosterClickTime - this.lastClickTime > 1000) {
                    VideoPosterView videoPosterView = (VideoPosterView) obj;
                    // As in code 5, a null callback still counts as a handled click.
                    Function0 posterClickAction = videoPosterView.clickListener;
                    if (posterClickAction != null) {
                        posterClickAction.invoke();
                    }
                    this.lastClickTime = videoPosterClickTime;
                    return;
                }
                return;
            // Every code other than 0 to 6 lands here, with target expected to be an
            // AlertDialogFragment.
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                long alertButtonClickTime = System.currentTimeMillis();
                if (alertButtonClickTime - this.lastClickTime > 1000) {
                    AlertDialogFragment alertDialogFragment = (AlertDialogFragment) obj;
                    // The dismiss request is made before the listener is read or run, so the
                    // listener's follow-up work happens with the dialog already on its way out.
                    alertDialogFragment.dismiss();
                    AlertListener alertDialogListener = alertDialogFragment.getListener();
                    if (alertDialogListener != null) {
                        // The listener must be an AlertDialogCallback or this cast throws. Its
                        // kind picks the next step, and its host is cast to the screen type
                        // matching that kind.
                        switch (((AlertDialogCallback) alertDialogListener).kind) {
                            // Starts MainActivity from the ChangePasswordActivity host and then
                            // finishes that host, so back navigation does not return to it.
                            case 0:
                                ((ChangePasswordActivity) ((AlertDialogCallback) alertDialogListener).host).startActivity(new Intent((ChangePasswordActivity) ((AlertDialogCallback) alertDialogListener).host, MainActivity.class));
                                ((ChangePasswordActivity) ((AlertDialogCallback) alertDialogListener).host).finish();
                                break;
                            case 1:
                                ((ChangePasswordFragment) ((AlertDialogCallback) alertDialogListener).host).getViewModel();
                                break;
                            // Kinds 2 to 5 each pop the back stack of the host fragment's activity
                            // and skip the pop when getActivity() returns null. They differ only
                            // in the fragment type that host is cast to.
                            case 2:
                                FragmentActivity offerActivity = ((OfferFragment) ((AlertDialogCallback) alertDialogListener).host).getActivity();
                                if (offerActivity != null) {
                                    offerActivity.getSupportFragmentManager().popBackStack();
                                    break;
                                }
                                break;
                            case 3:
                                FragmentActivity firstPlanActivity = ((PaymentPlanFragment) ((AlertDialogCallback) alertDialogListener).host).getActivity();
                                if (firstPlanActivity != null) {
                                    firstPlanActivity.getSupportFragmentManager().popBackStack();
                                    break;
                                }
                                break;
                            case 4:
                                FragmentActivity secondPlanActivity = ((PaymentPlanFragment2) ((AlertDialogCallback) alertDialogListener).host).getActivity();
                                if (secondPlanActivity != null) {
                                    secondPlanActivity.getSupportFragmentManager().popBackStack();
                                    break;
                                }
                                break;
                            case 5:
                                FragmentActivity thirdPlanActivity = ((PaymentPlanFragment3) ((AlertDialogCallback) alertDialogListener).host).getActivity();
                                if (thirdPlanActivity != null) {
                                    thirdPlanActivity.getSupportFragmentManager().popBackStack();
                                    break;
                                }
                                break;
                            // Any kind above 5 treats host as SettingFragment and opens
                            // WelcomeActivity through AppUtils. Nothing opens if getActivity() returns null.
                            default:
                                FragmentActivity settingsHostActivity = ((SettingFragment) ((AlertDialogCallback) alertDialogListener).host).getActivity();
                                if (settingsHostActivity != null) {
                                    AppUtils.startActivity(settingsHostActivity, Reflection.getOrCreateKotlinClass(WelcomeActivity.class), null);
                                    break;
                                }
                                break;
                        }
                    }
                    // Set only after the listener branch returns, so an exception thrown there
                    // leaves the previous timestamp in place.
                    this.lastClickTime = alertButtonClickTime;
                    return;
                }
                return;
        }
    }

    /**
     * Takes the target first and the action code second. Nothing checks that the two agree until
     * onClick casts.
     */
    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}

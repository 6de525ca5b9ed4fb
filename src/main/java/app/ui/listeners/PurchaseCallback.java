/*
 * Adapts one two-argument callback to several screens, choosing the behaviour by kind and casting
 * target to the matching type. The generic invoke unboxes its arguments and hands them to one of
 * two typed overloads. Purchase results carrying CustomerInfo go to the login sheet or the welcome
 * screen. Purchase failures carrying PurchasesError go to the offer or payment plan fragments,
 * which clear their progress UI and show a matching dialog. Any other kind acts as a fold step
 * over a coroutine context: it counts elements that agree with a SafeCollector's collect context
 * and rejects emissions from a foreign job.
 */
package app.ui.listeners;

import com.elralor.fyb.ui.MainActivity;
import com.elralor.fyb.ui.welcome.WelcomeActivity;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;

import app.offer.ui.OfferFragment;

import app.paymentplan.PaymentPlanFragment;
import app.paymentplan.PaymentPlanFragment2;
import app.paymentplan.PaymentPlanFragment3;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.alerts.DialogHelper;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind picks the handler and the target type. Kind 0 (LoginBottomSheet) and kind 5
 * (WelcomeActivity) get CustomerInfo. Kinds 1 (OfferFragment), 2 (PaymentPlanFragment), 3
 * (PaymentPlanFragment2) and 4 (PaymentPlanFragment3) get PurchasesError. Any other kind runs the
 * context check on a SafeCollector.
 */
public final class PurchaseCallback extends Lambda implements Function2 {

    /**
     * Fixed at construction. It selects the branch in every invoke and the type that target is
     * cast to, so an unlisted value falls into the default branches.
     */
    public final int kind;
    public final Object target;

        public PurchaseCallback(Object obj, int kind) {
            // super(2) declares the arity of this function object, matching the two arguments that
            // invoke takes.
            super(2);
            this.kind = kind;
            this.target = obj;
        }

    @Override
    public final Object invoke(Object firstArgument, Object secondArgument) {
        // Each listed kind returns Unit.INSTANCE after the typed overload runs. Unboxing the
        // second argument throws NullPointerException if it is null.
        switch (this.kind) {
            case 0:
                invoke((CustomerInfo) firstArgument, ((Boolean) secondArgument).booleanValue());
                return Unit.INSTANCE;
            case 1:
                invoke((PurchasesError) firstArgument, ((Boolean) secondArgument).booleanValue());
                return Unit.INSTANCE;
            case 2:
                invoke((PurchasesError) firstArgument, ((Boolean) secondArgument).booleanValue());
                return Unit.INSTANCE;
            case 3:
                invoke((PurchasesError) firstArgument, ((Boolean) secondArgument).booleanValue());
                return Unit.INSTANCE;
            case 4:
                invoke((PurchasesError) firstArgument, ((Boolean) secondArgument).booleanValue());
                return Unit.INSTANCE;
            case 5:
                invoke((CustomerInfo) firstArgument, ((Boolean) secondArgument).booleanValue());
                return Unit.INSTANCE;
            default:
                // Counts context elements; for the job element, checks that the emission comes from the collecting job.
                int count = ((Number) firstArgument).intValue();
                // The result is the new count: one more when the element agrees with the collect
                // context.
                CoroutineContext.Element element = (CoroutineContext.Element) secondArgument;
                CoroutineContext.Key k = element.getKey();
                CoroutineContext.Element context = ((SafeCollector) this.target).collectContext.get(k);
                // For keys other than Job, the element must be the very same instance found in the
                // collect context, or Integer.MIN_VALUE is returned instead of a count. Example:
                // count 2 with a matching element returns 3.
                if (k != Job.Key) {
                    if (element != context) {
                        return Integer.MIN_VALUE;
                    }
                    return Integer.valueOf(count + 1);

                }
                // job is the collector's own Job, or null when the collect context has none.
                // parent starts as the emitting context's Job.
                Job job = (Job) context;
                Job parent = (Job) element;
                // Walks up from the emitting element through ScopeCoroutine parents until it reaches the job,
                // a non-ScopeCoroutine element, or a null handle.
                while (true) {
                    if (parent == null) {
                        parent = null;
                        break;
                    }
                    if (parent == job || !(parent instanceof ScopeCoroutine)) {
                        break;
                    }
                    ChildHandle handle = ((ScopeCoroutine) parent).getParentHandle$kotlinx_coroutines_core();
                    // A scope coroutine with no parent handle ends the walk at null. That passes
                    // the check below only when the collector has no job either.
                    if (handle == null) {
                        parent = null;
                        continue;
                    }
                    parent = handle.getParent();
                }
                // Example: an emission inside a scope coroutine whose parent handle points at job
                // ends with parent == job and returns count + 1. A job from another coroutine
                // leaves parent different and throws.
                if (parent != job) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parent + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                } else if (job != null) {
                    return Integer.valueOf(count + 1);
                } else {
                    // Reached only when both the walk's end and job are null, so the Job element
                    // adds nothing to the count.
                    return Integer.valueOf(count);
                }
        }
    }

    /**
     * Failure callback for kinds 1 to 4; kind 4 and any other kind that reaches here take the
     * default branch. Each branch first clears the screen's progress UI, then a user cancellation
     * takes priority over the error code.
     */
    public final void invoke(PurchasesError purchasesError, boolean userCancelled) {
        switch (this.kind) {
            case 1:
                // The null check throws before dismissDialog, so a null error leaves the dialog
                // showing.
                Intrinsics.checkNotNullParameter(purchasesError, "error");
                ((OfferFragment) this.target).dismissDialog();
                if (userCancelled) {
                    DialogHelper.showDialog((OfferFragment) this.target, "Purchase Unsuccessful", "You have cancelled the order.", null, null, 12, null);
                    return;
                }
                // Only two error codes map to a message. Every other code returns after the
                // dismissal without showing anything to the user.
                PurchasesErrorCode code = purchasesError.getCode();
                if (code == PurchasesErrorCode.PurchaseNotAllowedError) {
                    DialogHelper.showDialog((OfferFragment) this.target, "Purchase Unsuccessful", "Purchases not allowed on this device.", null, null, 12, null);
                    return;
                } else if (code == PurchasesErrorCode.PurchaseInvalidError) {
                    DialogHelper.showDialog((OfferFragment) this.target, "Purchase Unsuccessful", "Purchase invalid, check payment source.", null, null, 12, null);
                    return;
                } else {
                    return;
                }
            case 2:
                // Same flow as kind 1, on a PaymentPlanFragment.
                Intrinsics.checkNotNullParameter(purchasesError, "error");
                ((PaymentPlanFragment) this.target).dismissDialog();
                if (userCancelled) {
                    DialogHelper.showDialog((PaymentPlanFragment) this.target, "Purchase Unsuccessful", "You have cancelled the order.", null, null, 12, null);
                    return;
                }
                PurchasesErrorCode planErrorCode = purchasesError.getCode();
                if (planErrorCode == PurchasesErrorCode.PurchaseNotAllowedError) {
                    DialogHelper.showDialog((PaymentPlanFragment) this.target, "Purchase Unsuccessful", "Purchases not allowed on this device.", null, null, 12, null);
                    return;
                } else if (planErrorCode == PurchasesErrorCode.PurchaseInvalidError) {
                    DialogHelper.showDialog((PaymentPlanFragment) this.target, "Purchase Unsuccessful", "Purchase invalid, check payment source.", null, null, 12, null);
                    return;
                } else {
                    return;
                }
            case 3:
                // Same flow again, on a PaymentPlanFragment2.
                Intrinsics.checkNotNullParameter(purchasesError, "error");
                ((PaymentPlanFragment2) this.target).dismissDialog();
                if (userCancelled) {
                    DialogHelper.showDialog((PaymentPlanFragment2) this.target, "Purchase Unsuccessful", "You have cancelled the order.", null, null, 12, null);
                    return;
                }
                PurchasesErrorCode paywallErrorCode = purchasesError.getCode();
                if (paywallErrorCode == PurchasesErrorCode.PurchaseNotAllowedError) {
                    DialogHelper.showDialog((PaymentPlanFragment2) this.target, "Purchase Unsuccessful", "Purchases not allowed on this device.", null, null, 12, null);
                    return;
                } else if (paywallErrorCode == PurchasesErrorCode.PurchaseInvalidError) {
                    DialogHelper.showDialog((PaymentPlanFragment2) this.target, "Purchase Unsuccessful", "Purchase invalid, check payment source.", null, null, 12, null);
                    return;
                } else {
                    return;
                }
            default:
                // Unlike the other failure branches, this one calls reopenHost instead of
                // dismissDialog and then shows the same messages.
                Intrinsics.checkNotNullParameter(purchasesError, "error");
                ((PaymentPlanFragment3) this.target).reopenHost();
                if (userCancelled) {
                    DialogHelper.showDialog((PaymentPlanFragment3) this.target, "Purchase Unsuccessful", "You have cancelled the order.", null, null, 12, null);
                    return;
                }
                PurchasesErrorCode sheetErrorCode = purchasesError.getCode();
                if (sheetErrorCode == PurchasesErrorCode.PurchaseNotAllowedError) {
                    DialogHelper.showDialog((PaymentPlanFragment3) this.target, "Purchase Unsuccessful", "Purchases not allowed on this device.", null, null, 12, null);
                    return;
                } else if (sheetErrorCode == PurchasesErrorCode.PurchaseInvalidError) {
                    DialogHelper.showDialog((PaymentPlanFragment3) this.target, "Purchase Unsuccessful", "Purchase invalid, check payment source.", null, null, 12, null);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Success callback. Kind 0 is the login sheet, and every other kind that reaches here is
     * treated as WelcomeActivity, so a wrong target throws ClassCastException.
     */
    public final void invoke(CustomerInfo customerInfo, boolean aBoolean) {
        switch (this.kind) {
            case 0:
                // reopenHost is called before navigateAfterLogin, both on the same sheet.
                Intrinsics.checkNotNullParameter(customerInfo, "purchaserInfo");
                ((LoginBottomSheet) this.target).reopenHost();
                LoginBottomSheet.navigateAfterLogin((LoginBottomSheet) this.target);
                return;
            default:
                // The customer info is only null-checked. The branch clears the progress indicator
                // and starts MainActivity, passing null as the last argument.
                Intrinsics.checkNotNullParameter(customerInfo, "$noName_0");
                ((WelcomeActivity) this.target).dismissProgress();
                AppUtils.startActivity((WelcomeActivity) this.target, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class), null);
        }
    }

}

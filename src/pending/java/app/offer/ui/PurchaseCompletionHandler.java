package app.offer.ui;

import com.elralor.fyb.model.response.AccountResponse;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.models.StoreTransaction;

import functions.TwoArgFunction;

import lambdas.BaseLambda;
import lambdas.IntHolder;

import app.media.MediaUtils;

import app.paymentplan.PaymentPlanFragment;
import app.paymentplan.PaymentPlanFragment2;
import app.paymentplan.PaymentPlanFragment3;
import app.paymentplan.PlanPurchaseCoroutine;
import app.paymentplan.PosterPlanPurchaseCoroutine;
import app.paymentplan.PurchasePackageCoroutine;

import app.model2.KotlinSupport;

import common.UnitValue;

import coroutines.ContextElement;
import coroutines.ExecutionContext;

/**
 * One class carries several two-argument callbacks, and variant decides which body runs. The types
 * of target and argument depend on the variant.
 */
public final class PurchaseCompletionHandler extends BaseLambda implements TwoArgFunction {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object target;
    public final Object argument;

    /**
     * Used for variants 0 to 3. A purchase coroutine starts only when the customer has at least
     * one active entitlement. Otherwise the call ends with no effect.
     */
    public final void invoke(StoreTransaction p1, CustomerInfo p2) {
        switch (this.variant) {
            case 0:
                KotlinSupport.checkParameter(p1, "$noName_0");
                KotlinSupport.checkParameter(p2, "purchaserInfo");
                if (!p2.getEntitlements().getActive().isEmpty()) {
                    OfferFragment offerFragment = (OfferFragment) this.target;
                    KotlinSupport.launch(MediaUtils.getLifecycleScope(offerFragment), null,
                            new OfferPurchaseCoroutine(offerFragment, (com.revenuecat.purchases.Package) this.argument, null), 3);
                }
                return;
            case 1:
                KotlinSupport.checkParameter(p1, "$noName_0");
                KotlinSupport.checkParameter(p2, "purchaserInfo");
                if (!p2.getEntitlements().getActive().isEmpty()) {
                    PaymentPlanFragment paymentPlanFragment = (PaymentPlanFragment) this.target;
                    KotlinSupport.launch(MediaUtils.getLifecycleScope(paymentPlanFragment), null,
                            new PlanPurchaseCoroutine(paymentPlanFragment, (com.revenuecat.purchases.Package) this.argument, null), 3);
                }
                return;
            case 2:
                KotlinSupport.checkParameter(p1, "$noName_0");
                KotlinSupport.checkParameter(p2, "purchaserInfo");
                if (!p2.getEntitlements().getActive().isEmpty()) {
                    PaymentPlanFragment2 paymentPlanFragment2 = (PaymentPlanFragment2) this.target;
                    KotlinSupport.launch(MediaUtils.getLifecycleScope(paymentPlanFragment2), null,
                            new PosterPlanPurchaseCoroutine(paymentPlanFragment2, (com.revenuecat.purchases.Package) this.argument, null), 3);
                }
                return;
            // Variant 3, and any other value that reaches this method. The current account is
            // written back to the same holder. When it is null, nothing is launched even with
            // active entitlements.
            default:
                KotlinSupport.checkParameter(p1, "$noName_0");
                KotlinSupport.checkParameter(p2, "purchaserInfo");
                AccountResponse accountResponse = PaymentPlanFragment3.getMainViewModel((PaymentPlanFragment3) this.target).account.getValue();
                if (accountResponse != null) {
                    PaymentPlanFragment3.getMainViewModel((PaymentPlanFragment3) this.target).account.setValue(accountResponse);
                    if (!p2.getEntitlements().getActive().isEmpty()) {
                        PaymentPlanFragment3 paymentPlanFragment3 = (PaymentPlanFragment3) this.target;
                        KotlinSupport.launch(MediaUtils.getLifecycleScope(paymentPlanFragment3), null,
                                new PurchasePackageCoroutine(paymentPlanFragment3, (com.revenuecat.purchases.Package) this.argument, null), 3);
                    }
                }
                return;
        }
    }

    public PurchaseCompletionHandler(Object obj, Object obj2, int i) {
        // Declares an arity of 2 to match the two-argument invoke.
        super(2);
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return UnitValue.INSTANCE;
            case 1:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return UnitValue.INSTANCE;
            case 2:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return UnitValue.INSTANCE;
            case 3:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return UnitValue.INSTANCE;
            default:
                UnitValue p1 = (UnitValue) obj;
                ContextElement p2 = (ContextElement) obj2;
                KotlinSupport.checkParameter(p1, "<anonymous parameter 0>");
                KotlinSupport.checkParameter(p2, "element");
                // target is the destination array and argument holds the next write index. Each
                // call stores the element and then advances the index. For example, starting at 0,
                // three calls fill slots 0, 1 and 2 and leave the index at 3. The array must have
                // room for every call, or the store throws ArrayIndexOutOfBoundsException.
                ExecutionContext[] contexts = (ExecutionContext[]) this.target;
                IntHolder ref = (IntHolder) this.argument;
                int i = ref.value;
                ref.value = i + 1;
                contexts[i] = p2;
                return UnitValue.INSTANCE;
        }
    }
}

/*
 * Packs five two-argument callbacks into one Kotlin function object, and the constructor's int
 * picks which body runs. Variants 0 to 3 react to a finished purchase. Each one takes the store
 * transaction and customer info and, when the customer has at least one active entitlement, passes
 * the purchased package on to follow-up work on the fragment in target. Any other variant collects
 * coroutine context elements into an array instead, advancing a shared counter on each call. What
 * target and argument must hold depends on the variant fixed at construction.
 */
package app.offer.ui;

import com.elralor.fyb.model.response.AccountResponse;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.models.StoreTransaction;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.media.MediaUtils;

import app.paymentplan.PaymentPlanFragment;
import app.paymentplan.PaymentPlanFragment2;
import app.paymentplan.PaymentPlanFragment3;
import app.paymentplan.PosterPlanPurchaseCoroutineKt;
import app.paymentplan.PurchasePackageCoroutineKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PurchaseCompletionHandler extends Lambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Receiver of the chosen body: OfferFragment, PaymentPlanFragment, PaymentPlanFragment2 or
     * PaymentPlanFragment3 for variants 0 to 3, and a CoroutineContext array for the collector.
     */
    public final Object target;
    /**
     * For variants 0 to 3 this is the purchased Package; for the collector it is the Ref.IntRef
     * that holds the next free array index.
     */
    public final Object argument;

    /**
     * Purchase-completion body; its default branch serves variant 3, because the generic invoke
     * sends higher variants to the collector instead.
     */
    public final void invoke(StoreTransaction storeTransaction, CustomerInfo purchaser) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(storeTransaction, "$noName_0");
                Intrinsics.checkNotNullParameter(purchaser, "purchaserInfo");
                // With no active entitlement nothing further happens.
                if (!purchaser.getEntitlements().getActive().isEmpty()) {
                    OfferFragment offerFragment = (OfferFragment) this.target;
                    com.revenuecat.purchases.Package pack = (com.revenuecat.purchases.Package) this.argument;
                    // Launches the user update as a coroutine in the scope MediaUtils returns for
                    // the fragment, so this callback returns without waiting for it.
                    BuildersKt.launch(MediaUtils.getLifecycleScope(offerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SubmitUserUpdateLambdaKt.submitUserUpdateLambda(offerFragment, pack, continuation));
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(storeTransaction, "$noName_0");
                Intrinsics.checkNotNullParameter(purchaser, "purchaserInfo");
                if (!purchaser.getEntitlements().getActive().isEmpty()) {
                    PaymentPlanFragment paymentPlanFragment = (PaymentPlanFragment) this.target;
                    paymentPlanFragment.planPurchaseCoroutine((com.revenuecat.purchases.Package) this.argument);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(storeTransaction, "$noName_0");
                Intrinsics.checkNotNullParameter(purchaser, "purchaserInfo");
                if (!purchaser.getEntitlements().getActive().isEmpty()) {
                    PaymentPlanFragment2 paywallDialog = (PaymentPlanFragment2) this.target;
                    PosterPlanPurchaseCoroutineKt.posterPlanPurchaseCoroutine(paywallDialog, (com.revenuecat.purchases.Package) this.argument);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(storeTransaction, "$noName_0");
                Intrinsics.checkNotNullParameter(purchaser, "purchaserInfo");
                // Variant 3 first needs a stored account. With none, nothing happens even if
                // entitlements are active. When one exists, that same account is written back
                // before the entitlement check.
                AccountResponse accountResponse = ((PaymentPlanFragment3) this.target).getMainViewModel().getSharedPrefsRepository().getAccount();
                if (accountResponse != null) {
                    ((PaymentPlanFragment3) this.target).getMainViewModel().getSharedPrefsRepository().setAccount(accountResponse);
                    if (!purchaser.getEntitlements().getActive().isEmpty()) {
                        PaymentPlanFragment3 planSheet = (PaymentPlanFragment3) this.target;
                        com.revenuecat.purchases.Package pack = (com.revenuecat.purchases.Package) this.argument;
                        BuildersKt.launch(MediaUtils.getLifecycleScope(planSheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> PurchasePackageCoroutineKt.purchasePackageCoroutine(planSheet, pack, continuation));
                    }
                }
                return;
        }
    }

    public PurchaseCompletionHandler(Object obj, Object obj2, int i) {
        // Arity 2 matches Function2.
        super(2);
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 3 share the typed body and return Unit; every other variant is the
        // collector.
        switch (this.variant) {
            case 0:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return Unit.INSTANCE;
            case 1:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return Unit.INSTANCE;
            case 2:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return Unit.INSTANCE;
            case 3:
                invoke((StoreTransaction) obj, (CustomerInfo) obj2);
                return Unit.INSTANCE;
            default:
                Unit ignoredUnit = (Unit) obj;
                CoroutineContext.Element contextElement = (CoroutineContext.Element) obj2;
                Intrinsics.checkNotNullParameter(ignoredUnit, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(contextElement, "element");
                CoroutineContext[] contexts = (CoroutineContext[]) this.target;
                Ref.IntRef ref = (Ref.IntRef) this.argument;
                // Post-increment: with ref.element at 2, the element goes to contexts[2] and the
                // counter becomes 3. The array must be long enough for every call, or the store
                // throws ArrayIndexOutOfBoundsException.
                int i = ref.element;
                ref.element = i + 1;
                contexts[i] = contextElement;
                return Unit.INSTANCE;
        }
    }
}

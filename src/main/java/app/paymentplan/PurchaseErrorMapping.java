/*
 * Maps each RevenueCat PurchasesErrorCode ordinal to a switch index: PurchaseNotAllowedError gives
 * 1, PurchaseInvalidError 2, every other code 0.
 */
package app.paymentplan;

import com.revenuecat.purchases.PurchasesErrorCode;

public abstract class PurchaseErrorMapping {
    // Switch indices for purchase error codes.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PurchasesErrorCode.values().length];
        mapping[PurchasesErrorCode.PurchaseNotAllowedError.ordinal()] = 1;
        mapping[PurchasesErrorCode.PurchaseInvalidError.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}

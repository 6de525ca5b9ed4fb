/*
 * Turns a PurchasesErrorCode ordinal into a switch index, 1 for PurchaseNotAllowedError, 2 for
 * PurchaseInvalidError and 0 for all other codes.
 */
package app.paymentplan;

import com.revenuecat.purchases.PurchasesErrorCode;

public abstract class PurchaseErrorMappingHolder {
    // Switch indices for purchase error codes.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PurchasesErrorCode.values().length];
        mapping[PurchasesErrorCode.PurchaseNotAllowedError.ordinal()] = 1;
        mapping[PurchasesErrorCode.PurchaseInvalidError.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}

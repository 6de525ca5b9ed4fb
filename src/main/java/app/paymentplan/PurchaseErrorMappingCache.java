/*
 * Indexes PurchasesErrorCode ordinals: PurchaseNotAllowedError maps to 1, PurchaseInvalidError to
 * 2, and any remaining code keeps the array default 0.
 */
package app.paymentplan;

import com.revenuecat.purchases.PurchasesErrorCode;

public abstract class PurchaseErrorMappingCache {
    // Switch indices for purchase error codes.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PurchasesErrorCode.values().length];
        mapping[PurchasesErrorCode.PurchaseNotAllowedError.ordinal()] = 1;
        mapping[PurchasesErrorCode.PurchaseInvalidError.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}

package app.offer.ui;

import com.revenuecat.purchases.PurchasesErrorCode;

/**
 * Ordinals not set below keep the value 0 and fall to the default branch.
 */
public abstract class PurchaseErrorMapping {
    // Maps each error code's ordinal to its switch case number.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum so that every ordinal is a valid index.
        int[] mapping = new int[PurchasesErrorCode.values().length];
        mapping[PurchasesErrorCode.PurchaseNotAllowedError.ordinal()] = 1;
        mapping[PurchasesErrorCode.PurchaseInvalidError.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}

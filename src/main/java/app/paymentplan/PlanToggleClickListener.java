/*
 * Switches the PaymentPlanFragment3 paywall between its two plan options, with action 0 choosing
 * the primary option and any other action the secondary. The views' selected states are set
 * opposite each other, and the sheet view model's planSelected flag, read by PurchaseClickListener
 * before a purchase, is true only for the primary option.
 */
package app.paymentplan;

import android.view.View;

import app.binding.PaywallLayoutBinding;


public final class PlanToggleClickListener implements View.OnClickListener {
    public final int clickAction;
    public final PaywallLayoutBinding binding;
    public final PaymentPlanFragment3 fragment;

    public PlanToggleClickListener(PaywallLayoutBinding binding, PaymentPlanFragment3 fragment, int clickAction) {
        this.clickAction = clickAction;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickAction) {
            case 0:
                this.binding.primaryOption.setSelected(true);
                this.binding.secondaryOption.setSelected(false);
                this.fragment.getSheetViewModel().planSelected = true;
                break;
            default:
                this.binding.primaryOption.setSelected(false);
                this.binding.secondaryOption.setSelected(true);
                this.fragment.getSheetViewModel().planSelected = false;
        }
    }
}

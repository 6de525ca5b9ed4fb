/*
 * Switches the PaymentPlanFragment2 paywall between its two plan options: action 0 selects the
 * primary option, any other action the secondary. The two views' selected states always stay
 * opposite, and the view model's planSelected flag records whether the primary one is chosen,
 * which PaymentPlanClickListener checks before buying.
 */
package app.paymentplan;

import android.view.View;

import app.binding.PaywallBinding;


public final class PlanSelectionClickListener implements View.OnClickListener {
    public final int clickAction;
    public final PaywallBinding binding;
    public final PaymentPlanFragment2 fragment;

    public PlanSelectionClickListener(PaywallBinding binding, PaymentPlanFragment2 fragment, int clickAction) {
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
                this.fragment.getViewModel().planSelected = true;
                break;
            default:
                this.binding.primaryOption.setSelected(false);
                this.binding.secondaryOption.setSelected(true);
                this.fragment.getViewModel().planSelected = false;
        }
    }
}

/*
 * Holds the views of the main paywall: the continue button, back and welcome images, yearly and
 * monthly option rows, the instructor list and the price, trial, terms and policy texts. Most
 * views arrive through the constructor, while tvPrice and tvPlan are looked up under root by id as
 * the constructor runs. Each option row is also stored under a second name, so code that uses
 * either name reaches the same row.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elralor.FYB.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_payment_plan (the main paywall). PaymentPlanFragment2 checks and passes
 * the views it uses; the plan and price lines, which only the offerings callback writes, are found here.
 */
public final class PaywallBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton btContinue;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivWelcome;
    public final LinearLayoutCompat llMonthly;
    public final LinearLayoutCompat llYearly;
    /** llYearly and llMonthly under the names that the plan click listeners use. */
    public final LinearLayoutCompat primaryOption;
    public final LinearLayoutCompat secondaryOption;
    public final RecyclerView rvInstructor;
    public final AppCompatTextView tvChoosePlan;
    public final AppCompatTextView tvPolicy;
    public final AppCompatTextView tvPriceYear;
    public final AppCompatTextView tvTerms;
    public final AppCompatTextView tvTrial;
    public final AppCompatTextView tvYearly;
    public final View viewCenter;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvPlan;

    public PaywallBinding(ConstraintLayout root, MaterialButton btContinue, AppCompatImageView ivBack, AppCompatImageView ivWelcome, LinearLayoutCompat llMonthly, LinearLayoutCompat llYearly, RecyclerView rvInstructor, AppCompatTextView tvChoosePlan, AppCompatTextView tvPolicy, AppCompatTextView tvPriceYear, AppCompatTextView tvTerms, AppCompatTextView tvTrial, AppCompatTextView tvYearly, View viewCenter) {
        this.root = root;
        this.btContinue = btContinue;
        this.ivBack = ivBack;
        this.ivWelcome = ivWelcome;
        this.llMonthly = llMonthly;
        this.llYearly = llYearly;
        // primaryOption is the yearly row and secondaryOption the monthly row; swapping these two
        // assignments would swap which row the plan listeners treat as primary.
        this.primaryOption = llYearly;
        this.secondaryOption = llMonthly;
        this.rvInstructor = rvInstructor;
        this.tvChoosePlan = tvChoosePlan;
        this.tvPolicy = tvPolicy;
        this.tvPriceYear = tvPriceYear;
        this.tvTerms = tvTerms;
        this.tvTrial = tvTrial;
        this.tvYearly = tvYearly;
        this.viewCenter = viewCenter;
        // findViewById searches root and its descendants and returns null when no view has the id.
        // These two fields can therefore be null, while the passed-in fields rely on the caller's
        // checks.
        this.tvPrice = root.findViewById(R.id.tvPrice);
        this.tvPlan = root.findViewById(R.id.tvPlan);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

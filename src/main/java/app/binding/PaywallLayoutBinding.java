/*
 * Inflates the paywall sheet layout and binds its continue button, yearly and monthly option rows
 * and the plan, price, trial, terms and policy texts. inflate is the entry point. It inflates
 * without attaching, adds the view to the parent itself when asked, and then looks up each child
 * by id under the root. It passes those children to the constructor, which stores them and aliases
 * the two option rows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elralor.FYB.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout_paywall (the paywall sheet of PaymentPlanFragment3).
 */
public final class PaywallLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton btContinue;
    public final LinearLayoutCompat llMonthly;
    public final LinearLayoutCompat llYearly;
    /** llYearly and llMonthly under the names that the plan click listeners use. */
    public final LinearLayoutCompat primaryOption;
    public final LinearLayoutCompat secondaryOption;
    public final AppCompatTextView tvChoosePlan;
    public final AppCompatTextView tvPlan;
    public final AppCompatTextView tvPolicy;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvPriceYear;
    public final AppCompatTextView tvTerms;
    public final AppCompatTextView tvTrial;
    public final View viewCenter;

    public PaywallLayoutBinding(ConstraintLayout root, MaterialButton btContinue, LinearLayoutCompat llMonthly, LinearLayoutCompat llYearly, AppCompatTextView tvChoosePlan, AppCompatTextView tvPlan, AppCompatTextView tvPolicy, AppCompatTextView tvPrice, AppCompatTextView tvPriceYear, AppCompatTextView tvTerms, AppCompatTextView tvTrial, View viewCenter) {
        this.root = root;
        this.btContinue = btContinue;
        this.llMonthly = llMonthly;
        this.llYearly = llYearly;
        // The yearly row doubles as primaryOption and the monthly row as secondaryOption; both
        // pairs of names refer to the same two objects.
        this.primaryOption = llYearly;
        this.secondaryOption = llMonthly;
        this.tvChoosePlan = tvChoosePlan;
        this.tvPlan = tvPlan;
        this.tvPolicy = tvPolicy;
        this.tvPrice = tvPrice;
        this.tvPriceYear = tvPriceYear;
        this.tvTerms = tvTerms;
        this.tvTrial = tvTrial;
        this.viewCenter = viewCenter;
    }

    public static PaywallLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root view rather than the
        // parent, which is what the ConstraintLayout cast below needs; attaching is then done by
        // hand.
        View view = inflater.inflate(R.layout.layout_paywall, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, or addView fails.
            parent.addView(view);
        }
        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        // Each findViewById returns null for an id the layout lacks, and that null is stored in
        // the matching field as it is.
        return new PaywallLayoutBinding(root, root.findViewById(R.id.btContinue), root.findViewById(R.id.llMonthly), root.findViewById(R.id.llYearly), root.findViewById(R.id.tvChoosePlan), root.findViewById(R.id.tvPlan), root.findViewById(R.id.tvPolicy), root.findViewById(R.id.tvPrice), root.findViewById(R.id.tvPriceYear), root.findViewById(R.id.tvTerms), root.findViewById(R.id.tvTrial), root.findViewById(R.id.viewCenter));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

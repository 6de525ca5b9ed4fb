/*
 * Binds the paywall layout's root and nine child views into final fields that the fragment reads.
 * The only way in is through inflate. It inflates the layout and attaches it to the parent if
 * asked. It then looks up each child by id under the root and passes them to the constructor in
 * one fixed order. A layout change that drops or renames an id has to be matched in that lookup.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elralor.FYB.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_payment_plan_for_poster (the paywall of PaymentPlanFragment).
 */
public final class FragmentPaymentPlanForPosterBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton btContinue;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivWelcome;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvHeading;
    public final AppCompatTextView tvNoThank;
    public final AppCompatTextView tvPolicy;
    public final AppCompatTextView tvTerms;
    public final AppCompatTextView tvTitle;

    public FragmentPaymentPlanForPosterBinding(ConstraintLayout root, MaterialButton btContinue, AppCompatImageView ivBack, AppCompatImageView ivWelcome, AppCompatTextView tvDescription, AppCompatTextView tvHeading, AppCompatTextView tvNoThank, AppCompatTextView tvPolicy, AppCompatTextView tvTerms, AppCompatTextView tvTitle) {
        this.root = root;
        this.btContinue = btContinue;
        this.ivBack = ivBack;
        this.ivWelcome = ivWelcome;
        this.tvDescription = tvDescription;
        this.tvHeading = tvHeading;
        this.tvNoThank = tvNoThank;
        this.tvPolicy = tvPolicy;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
    }

    public static FragmentPaymentPlanForPosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent but not attached, so the root gets the parent's
        // layout params while attaching stays the caller's choice; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_payment_plan_for_poster, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root element must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        // findViewById gives null for an id that is not in the tree, so a missing view arrives as
        // a null field rather than an exception; the argument order must match the constructor's
        // parameter order.
        return new FragmentPaymentPlanForPosterBinding(root, root.findViewById(R.id.btContinue), root.findViewById(R.id.ivBack), root.findViewById(R.id.ivWelcome), root.findViewById(R.id.tvDescription), root.findViewById(R.id.tvHeading), root.findViewById(R.id.tvNoThank), root.findViewById(R.id.tvPolicy), root.findViewById(R.id.tvTerms), root.findViewById(R.id.tvTitle));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

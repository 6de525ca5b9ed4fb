/*
 * Holds the views of the offer screen: a close image, a continue button and the title, offer
 * title, thanks, description, price, terms and policy texts. The constructor stores the views it
 * receives and then looks up tvCaption and tvPlan by id under root. Those two are therefore bound
 * as soon as the binding exists, before anything writes to them.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elralor.FYB.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_offer (the offer). OfferFragment checks and passes the views it uses;
 * the plan and caption lines, which only the offerings callback writes, are found here.
 */
public final class PriceBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialButton btContinue;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvPolicy;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvTerms;
    public final AppCompatTextView tvThank;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTitleOffer;
    public final AppCompatTextView tvCaption;
    public final AppCompatTextView tvPlan;

    public PriceBinding(ConstraintLayout root, MaterialButton btContinue, AppCompatImageView ivClose, AppCompatTextView tvDescription, AppCompatTextView tvPolicy, AppCompatTextView tvPrice, AppCompatTextView tvTerms, AppCompatTextView tvThank, AppCompatTextView tvTitle, AppCompatTextView tvTitleOffer) {
        this.root = root;
        this.btContinue = btContinue;
        this.ivClose = ivClose;
        this.tvDescription = tvDescription;
        this.tvPolicy = tvPolicy;
        this.tvPrice = tvPrice;
        this.tvTerms = tvTerms;
        this.tvThank = tvThank;
        this.tvTitle = tvTitle;
        this.tvTitleOffer = tvTitleOffer;
        // findViewById searches root and its descendants and yields null when the layout has no
        // view with the id, so these two fields may be null while the others come from the caller.
        this.tvCaption = root.findViewById(R.id.tvCaption);
        this.tvPlan = root.findViewById(R.id.tvPlan);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

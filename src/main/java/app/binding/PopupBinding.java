/*
 * Inflates the account popup layout and binds its close image, its continue text and its title,
 * subtitle, description, fine-print and footer texts. Because the constructor is private, inflate
 * is the only way to get a binding. It inflates without attaching and adds the root to the parent
 * when asked. It then finds each child with ViewBindings.findChildViewById under that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;

/**
 * View binding of fragment_popup, the account's popup.
 */
public final class PopupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView btContinue;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvFinePrint;
    public final AppCompatTextView tvFooter;
    public final AppCompatTextView tvSubTitleOffer;
    public final AppCompatTextView tvTitleOffer;

    /**
     * Private so that every instance comes from inflate, which supplies views found in the freshly
     * inflated layout.
     */
    private PopupBinding(LinearLayout rootView, AppCompatTextView btContinue, AppCompatImageView ivClose,
            AppCompatTextView tvDescription, AppCompatTextView tvFinePrint, AppCompatTextView tvFooter,
            AppCompatTextView tvSubTitleOffer, AppCompatTextView tvTitleOffer) {
        this.rootView = rootView;
        this.btContinue = btContinue;
        this.ivClose = ivClose;
        this.tvDescription = tvDescription;
        this.tvFinePrint = tvFinePrint;
        this.tvFooter = tvFooter;
        this.tvSubTitleOffer = tvSubTitleOffer;
        this.tvTitleOffer = tvTitleOffer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the popup's own root, which the
        // LinearLayout cast below relies on; a layout whose root is not a LinearLayout throws
        // ClassCastException there.
        View root = inflater.inflate(R.layout.fragment_popup, parent, false);
        if (attachToParent) parent.addView(root);
        return new PopupBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.btContinue),
                ViewBindings.findChildViewById(root, R.id.ivClose),
                ViewBindings.findChildViewById(root, R.id.tvDescription),
                ViewBindings.findChildViewById(root, R.id.tvFinePrint),
                ViewBindings.findChildViewById(root, R.id.tvFooter),
                ViewBindings.findChildViewById(root, R.id.tvSubTitleOffer),
                ViewBindings.findChildViewById(root, R.id.tvTitleOffer));
    }
}

/*
 * Holds the views of the profile screen under a constraint-layout root: a back image, a back text,
 * and the tvEmail and tvSub texts. The constructor stores the references it is given without any
 * lookup, and getRoot returns that root typed as a plain View.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elralor.FYB.R;

/**
 * View binding of fragment_profile; ProfileFragment checks the layout and passes the views it uses.
 */
public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvBack;
    public final AppCompatTextView tvEmail;
    public final AppCompatTextView tvSub;

    public ProfileBinding(ConstraintLayout root, AppCompatImageView ivBack, AppCompatTextView tvBack, AppCompatTextView tvEmail, AppCompatTextView tvSub) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvBack = tvBack;
        this.tvEmail = tvEmail;
        this.tvSub = tvSub;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

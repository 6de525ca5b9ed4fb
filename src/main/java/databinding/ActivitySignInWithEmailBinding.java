/*
 * Holds four views that the caller supplies; nothing here looks them up or checks them for null.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import app.binding.ScrollPanelBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_sign_in_with_email, by the views' ids; the same views are
 * ScrollPanelBinding's images and buttons.
 */
public final class ActivitySignInWithEmailBinding extends ScrollPanelBinding {
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivLogo;
    public final MaterialButton tvLogin;
    public final MaterialButton tvSignUp;

    public ActivitySignInWithEmailBinding(NestedScrollView rootView, AppCompatImageView ivBack,
            AppCompatImageView ivLogo, MaterialButton tvLogin, MaterialButton tvSignUp) {
        // The same four views go to ScrollPanelBinding in constructor order, so each object can be
        // reached both through this class's field and through the base binding.
        super(rootView, ivBack, ivLogo, tvLogin, tvSignUp);
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.tvLogin = tvLogin;
        this.tvSignUp = tvSignUp;
    }
}

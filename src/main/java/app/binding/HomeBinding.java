/*
 * Gathers the home screen's views: a root and a content layout, an action button, two shapeable
 * images, five icons, a title, two dividers and a ViewPager2, plus a nested FrameBinding. The
 * constructor only stores references and getRoot returns root, so the nested frame's views are
 * reached through frameBinding rather than this class's own fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Nested binding; its views are read as frameBinding.container and frameBinding.divider.
     */
    public final FrameBinding frameBinding;

    public final MaterialButton actionButton;

    public final ShapeableImageView bannerImage;

    public final ShapeableImageView avatarImage;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final AppCompatImageView fourthIcon;

    public final AppCompatImageView fifthIcon;

    public final AppCompatTextView titleText;

    /**
     * Both dividers are typed as plain View, so any view type can be passed for them.
     */
    public final View topDivider;

    public final View bottomDivider;

    public final ViewPager2 pager;
    public final ConstraintLayout contentLayout;

    /**
     * Parameter order differs from field order: contentLayout and frameBinding come right after
     * actionButton. The five AppCompatImageView icons and the two ShapeableImageViews are told
     * apart only by position, so a misordered call compiles and silently swaps views.
     */
    public HomeBinding(
        ConstraintLayout root,
        MaterialButton actionButton,
        ConstraintLayout contentLayout,
        FrameBinding frameBinding,
        ShapeableImageView bannerImage,
        ShapeableImageView avatarImage,
        AppCompatImageView firstIcon,
        AppCompatImageView secondIcon,
        AppCompatImageView thirdIcon,
        AppCompatImageView fourthIcon,
        AppCompatImageView fifthIcon,
        AppCompatTextView titleText,
        View topDivider,
        View bottomDivider,
        ViewPager2 pager
    ){
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.frameBinding = frameBinding;
        this.bannerImage = bannerImage;
        this.avatarImage = avatarImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }

}

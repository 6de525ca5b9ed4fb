/*
 * Binds the settings screen: inflate builds the layout, adds it to parent when asked, then finds
 * the root's fourteen child views with findViewById and hands them to the constructor, which only
 * stores them. inflate checks no lookup, so an id not present in the layout leaves its field null,
 * and code reading such a field must allow for that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elralor.FYB.R;

/**
 * View binding of fragment_setting (the settings screen).
 */
public final class FragmentSettingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clChangePassword;
    public final ConstraintLayout clDeleteAccount;
    public final ConstraintLayout clDevelop;
    public final ConstraintLayout clLogOut;
    public final ConstraintLayout clProfile;
    public final ConstraintLayout clReport;
    public final ConstraintLayout clRequest;
    public final ConstraintLayout clReset;
    public final AppCompatImageView ivBack;
    public final SwitchCompat swDevelop;
    public final AppCompatTextView tvBack;
    public final AppCompatTextView tvDeveloper;
    public final AppCompatTextView tvVersion;
    public final View viewDevelop;

    public FragmentSettingBinding(ConstraintLayout root, ConstraintLayout clChangePassword, ConstraintLayout clDeleteAccount, ConstraintLayout clDevelop, ConstraintLayout clLogOut, ConstraintLayout clProfile, ConstraintLayout clReport, ConstraintLayout clRequest, ConstraintLayout clReset, AppCompatImageView ivBack, SwitchCompat swDevelop, AppCompatTextView tvBack, AppCompatTextView tvDeveloper, AppCompatTextView tvVersion, View viewDevelop) {
        this.root = root;
        this.clChangePassword = clChangePassword;
        this.clDeleteAccount = clDeleteAccount;
        this.clDevelop = clDevelop;
        this.clLogOut = clLogOut;
        this.clProfile = clProfile;
        this.clReport = clReport;
        this.clRequest = clRequest;
        this.clReset = clReset;
        this.ivBack = ivBack;
        this.swDevelop = swDevelop;
        this.tvBack = tvBack;
        this.tvDeveloper = tvDeveloper;
        this.tvVersion = tvVersion;
        this.viewDevelop = viewDevelop;
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so view is the layout's own root rather than parent; the cast below
        // holds only if that root is a ConstraintLayout.
        View view = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it.
            parent.addView(view);
        }
        ConstraintLayout root = (ConstraintLayout) view;
        // findViewById's generic result is cast to each constructor parameter's type, so a view
        // with a matching id but another class throws ClassCastException here; the arguments must
        // stay in the constructor's parameter order.
        return new FragmentSettingBinding(root, root.findViewById(R.id.clChangePassword), root.findViewById(R.id.clDeleteAccount), root.findViewById(R.id.clDevelop), root.findViewById(R.id.clLogOut), root.findViewById(R.id.clProfile), root.findViewById(R.id.clReport), root.findViewById(R.id.clRequest), root.findViewById(R.id.clReset), root.findViewById(R.id.ivBack), root.findViewById(R.id.swDevelop), root.findViewById(R.id.tvBack), root.findViewById(R.id.tvDeveloper), root.findViewById(R.id.tvVersion), root.findViewById(R.id.viewDevelop));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

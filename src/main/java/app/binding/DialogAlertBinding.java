/*
 * Holds the root layout of a one-button alert together with its title, message and button text
 * views. The constructor only stores the references it is given and looks nothing up, so each view
 * must already be found by the caller; getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_alert that AlertDialogFragment binds.
 */
public final class DialogAlertBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView btnPositive;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvTitle;

    public DialogAlertBinding(RelativeLayout rootView, AppCompatTextView btnPositive,
            AppCompatTextView tvContent, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

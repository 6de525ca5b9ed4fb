package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import k1.a_2;

/**
 * A label and one text input under a constraint root, all fixed at construction. b() returns that
 * root.
 */
public final class SearchBarBinding implements a_2 {
    public final ConstraintLayout root;
    public final AppCompatTextView label;
    public final AppCompatEditText input;

    public SearchBarBinding(
            ConstraintLayout root,
            AppCompatTextView label,
            AppCompatEditText input
    ) {
        this.root = root;
        this.label = label;
        this.input = input;
    }

    @Override
    public View b() {
        return root;
    }
}

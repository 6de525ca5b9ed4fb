/*
 * Reacts to edits in one text field and picks its work by kind. Kind 0 toggles an icon on an edit
 * form and asks the login sheet to refresh its button. Any other kind enables a label only when
 * the trimmed text is a well-formed email address. The kind must match both the binding type of
 * target and the fragment type of host, or the casts throw ClassCastException.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import app.binding.EditFormBinding;
import app.binding.SearchBarBinding;
import app.dialog.BaseBottomSheetFragment;
import app.signup.SignUpBottomSheetFragment;

import java.util.Objects;
import java.util.regex.Pattern;



import app.common.BooleanUtils;
import kotlin.jvm.internal.Intrinsics;

/** <b>Input Watcher:</b>
 * This class helps with getting what user writes in the App boxes and changes those elements as user types or changes their input.
 */

public final class InputWatcher implements TextWatcher {

    public final int kind;
    public final BaseBottomSheetFragment host;
    public final Object target;

    public InputWatcher(Object view, BaseBottomSheetFragment viewModel, int kind) {
        this.kind = kind;
        this.target = view;
        this.host = viewModel;

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // Visibility 0 shows the icon while the field is empty or the Editable is null. Visibility
        // 4 hides it once any character is typed, so a single space already hides it.
        switch (this.kind) {
            case 0:

                View iconImage = ((EditFormBinding) this.target).iconImage;
                Intrinsics.checkNotNullExpressionValue(iconImage, "ivPassword");
                iconImage.setVisibility(BooleanUtils.isTrue(editable == null || editable.length() == 0)? 0 : 4 );
                LoginBottomSheet.updateLoginButtonState((LoginBottomSheet) this.host);
                return;
            default:
                View label = ((SearchBarBinding) this.target).label;
                SignUpBottomSheetFragment fragment = (SignUpBottomSheetFragment) this.host;
                // A null Editable becomes the four-letter string "null", which fails the email
                // pattern and so disables the label.
                String identifier = String.valueOf(editable == null ? null : kotlin.text.StringsKt.trim(editable));
                // Throws NullPointerException if host was null, before the pattern is ever
                // checked.
                Objects.requireNonNull(fragment);
                Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;
                Intrinsics.checkNotNullExpressionValue(EMAIL_ADDRESS, "EMAIL_ADDRESS");
                label.setEnabled(EMAIL_ADDRESS.matcher(identifier).matches());
        }
    }
}

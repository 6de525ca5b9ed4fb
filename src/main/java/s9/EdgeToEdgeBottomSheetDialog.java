package s9;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Material's BottomSheetDialog with the parts its edge-to-edge insets listener works on, which the
 * library keeps private: the sheet's behavior (G), the sheet (J) and the current edge-to-edge
 * callback (N).
 */
public class EdgeToEdgeBottomSheetDialog extends BottomSheetDialog {
    public final BottomSheetBehavior<FrameLayout> G;
    public final FrameLayout J;
    public BottomSheetBehavior.BottomSheetCallback N;

    public EdgeToEdgeBottomSheetDialog(Context context) {
        super(context);
        G = getBehavior();
        setContentView(new FrameLayout(context));
        J = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }
}

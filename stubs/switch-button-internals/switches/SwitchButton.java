// Stand-in for the served switch button's private animation fields, which its pending-drag step
// uses: l0 animation state (0 none, 1 pending drag), s0 drawn once, m0 the animator, i0/j0/k0
// the current, before and after states, P/Q unchecked/checked colour, e0/f0 the knob's left and
// right positions, H the corner radius.
package switches;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Checkable;

public class SwitchButton extends View implements Checkable {
    public int l0;
    public boolean s0;
    public final ValueAnimator m0 = ValueAnimator.ofFloat(0f, 1f);
    public final SwitchState i0 = new SwitchState();
    public final SwitchState j0 = new SwitchState();
    public final SwitchState k0 = new SwitchState();
    public int P;
    public int Q;
    public float e0;
    public float f0;
    public float H;
    private boolean checked;

    public SwitchButton(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}

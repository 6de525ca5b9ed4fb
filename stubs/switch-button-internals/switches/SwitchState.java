// Stand-in for the switch button's drawing state (private in the served switch-button).
package switches;

public final class SwitchState {
    public int color;
    public float position;
    public int checkedColor;
    public float extent;

    public static void copy(SwitchState target, SwitchState source) {
        target.color = source.color;
        target.position = source.position;
        target.checkedColor = source.checkedColor;
        target.extent = source.extent;
    }
}

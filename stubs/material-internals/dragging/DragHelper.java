// Stand-in for the drag helper a bottom sheet settles with (Material's is package-private):
// continueSettling moves one step and says whether the sheet is still moving.
package dragging;

public interface DragHelper {
    boolean continueSettling();
}

// Stand-in for the package-private side of Material's BottomSheetBehavior: K is its drag
// helper, J its state (2 = settling), F sets the state without moving the sheet.
package sheets;

import dragging.DragHelper;

public final class BottomSheetBehavior {
    public DragHelper K;
    public int J;

    public void F(int state) {
        J = state;
    }
}

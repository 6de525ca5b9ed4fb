package androidx.appcompat.widget;

import menu.MenuCallback;
import menu.MenuModel;

/** An action menu presenter's state that its popup callback reads: G its menu, I its callback. */
public final class ActionMenuPresenterState {
    public MenuModel G;
    public MenuCallback I;
}

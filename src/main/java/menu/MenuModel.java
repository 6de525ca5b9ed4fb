package menu;

import android.view.MenuItem;

/** A menu of a popup: its parent menu, whether it was closed, and the item last acted on. */
public class MenuModel {
    public final MenuModel parent;
    public boolean closed;
    public MenuItem performedItem;

    public MenuModel(MenuModel parent) {
        this.parent = parent;
    }

    public MenuModel getRootMenu() {
        return parent == null ? this : parent.getRootMenu();
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }

    public boolean performItemAction(MenuItem item, int flags) {
        performedItem = item;
        return item.hasSubMenu();
    }
}

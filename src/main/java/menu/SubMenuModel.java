/*
 * A menu opened from an item, keeping that item beside its parent menu.
 */
package menu;

import android.view.MenuItem;

/** The menu an item opens. */
public final class SubMenuModel extends MenuModel {
    public final MenuItem item;

    public SubMenuModel(MenuModel parent, MenuItem item) {
        super(parent);
        this.item = item;
    }
}

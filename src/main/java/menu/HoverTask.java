package menu;

import android.view.MenuItem;

/**
 * The step a hover schedules: the menu shown after the hovered one closes, and an enabled item
 * with a sub menu opens it.
 */
public final class HoverTask implements Runnable {
    public final Object owner;
    public final PopupEntry next;
    public final MenuItem item;
    public final MenuModel menu;
    public final int kind;

    public HoverTask(Object owner, PopupEntry next, MenuItem item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null)
            next.menu.close(false);
        if (item.isEnabled() && item.hasSubMenu())
            menu.performItemAction(item, 4);
    }
}

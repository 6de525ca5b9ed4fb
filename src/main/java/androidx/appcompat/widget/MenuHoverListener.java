package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuModel;

/** Hears the pointer leave (l) and enter (n) a menu item. */
public interface MenuHoverListener {
    void l(MenuModel menu, MenuItem item);

    void n(MenuModel menu, MenuItem item);
}

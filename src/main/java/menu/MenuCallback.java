package menu;

/** Hears a menu close and a sub menu open; returning true takes the sub menu. */
public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel subMenu);
}

package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** A popup of nested menus: the menus showing, outermost first, and the handler of hover steps. */
public final class CascadingPopup {
    public final Handler handler;
    public final List<PopupEntry> showingMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}

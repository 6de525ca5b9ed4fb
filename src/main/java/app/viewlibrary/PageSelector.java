/*
 * Acts as a one-argument function whose behavior is fixed at construction. Mode 0 tests a Page
 * against value, and any other mode writes value into a Bundle under EXTRA_I.
 */
package app.viewlibrary;

import android.os.Bundle;

import com.elralor.fyb.model.entity.Page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class PageSelector extends Lambda implements Function1 {
    public final int mode;
    public final int value;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Page page = (Page) obj;
                Intrinsics.checkNotNullParameter(page, "it");
                Integer index = page.getIndex();
                // A null index counts as a mismatch. For value 3, a page with index 3 yields
                // FALSE, while index 4 or no index yields TRUE.
                if (index == null || index.intValue() != this.value) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                Bundle bundle = (Bundle) obj;
                Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
                bundle.putInt("EXTRA_I", this.value);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes value first and mode second. ToolbarClickListener passes mode 1 to fill a
     * ChapterListFragment's arguments.
     */
    public PageSelector(int i, int selectorMode) {
        super(1);
        this.mode = selectorMode;
        this.value = i;
    }
}

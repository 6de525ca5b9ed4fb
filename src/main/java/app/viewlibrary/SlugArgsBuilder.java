/*
 * Fills a fragment's argument Bundle with a slug, an optional page index and a lock-book flag. It
 * has the same Bundle-receiving function shape as PageSelector's second mode.
 */
package app.viewlibrary;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SlugArgsBuilder extends Lambda implements Function1 {
    public final boolean lockBook;
    public final String slug;
    public final Integer index;

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
        // The slug is written even when it is null, so the key is always present.
        bundle.putString("EXTRA_SLUG", slug);
        Number number = index;
        // The only constructor sets index to null, so instances built here never write EXTRA_I,
        // and readers must handle its absence.
        if (number != null) {
            bundle.putInt("EXTRA_I", number.intValue());
        }
        bundle.putBoolean("EXTRA_IS_LOCK_BOOK", lockBook);
        return Unit.INSTANCE;
    }

    public SlugArgsBuilder(String str, boolean bookLocked) {
        super(1);
        this.slug = str;
        this.index = null;
        this.lockBook = bookLocked;
    }
}

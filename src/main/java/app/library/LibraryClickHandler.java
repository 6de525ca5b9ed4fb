package app.library;

import com.elralor.fyb.model.entity.Library;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row click of the library list's two adapters (kind 0 the full list, 1 the free list); both open
 * the clicked library through the list fragment.
 */
public final class LibraryClickHandler extends Lambda implements Function1 {
    public final LibraryListFragment fragment;
    public final int kind;

    @Override
    public final Object invoke(Object input) {
        Library library = (Library) input;
        Intrinsics.checkNotNullParameter(library, "it");
        fragment.onLibraryClick(library);
        return Unit.INSTANCE;
    }

    public LibraryClickHandler(LibraryListFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }
}

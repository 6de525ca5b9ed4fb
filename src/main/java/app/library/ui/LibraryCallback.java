/*
 * A one-argument Kotlin function that takes a Library, rejects null with an exception and opens it
 * through the grid fragment's openLibrary, returning Unit. invoke casts its argument to Library,
 * so any other type throws ClassCastException. Each value of kind reaches the same openLibrary
 * call.
 */
package app.library.ui;

import com.elralor.fyb.model.entity.Library;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryCallback extends Lambda implements Function1 {
    public final int kind;
    public final LibraryGridFragment fragment;

    public final void onLibrary(Library library) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(library, "it");
                LibraryGridFragment gridFragment = fragment;
                gridFragment.openLibrary(library);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(library, "it");
                LibraryGridFragment gridFragment = fragment;
                gridFragment.openLibrary(library);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                onLibrary((Library) input);
                return Unit.INSTANCE;
            default:
                onLibrary((Library) input);
                return Unit.INSTANCE;
        }
    }

    public LibraryCallback(LibraryGridFragment gridFragment, int kind) {
        // Arity 1 tells Lambda this function takes a single argument, matching invoke.
        super(1);
        this.kind = kind;
        this.fragment = gridFragment;
    }
}

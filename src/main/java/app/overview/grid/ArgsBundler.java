/*
 * Kotlin function object that writes a page index and a preview flag into the Bundle it receives,
 * under the keys "EXTRA_I" and "EXTRA_IS_PREVIEW", and returns Unit.
 */
package app.overview.grid;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ArgsBundler extends Lambda implements Function1 {

    public final int index;

    public final boolean isPreview;

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");

        bundle.putInt("EXTRA_I", index);
        bundle.putBoolean("EXTRA_IS_PREVIEW", isPreview);

        return Unit.INSTANCE;
    }

    public ArgsBundler(int index, boolean isPreview) {
        // Arity 1 matches invoke, which takes the single Bundle receiver.
        super(1);

        this.index = index;
        this.isPreview = isPreview;
    }
}

/*
 * A one-argument function that fills a fragment's argument Bundle with a page and a preview flag,
 * used as a withArgs block with the Bundle as receiver.
 */
package page;

import android.os.Bundle;

import com.elralor.fyb.model.entity.Page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes PageFragment's arguments: the page under EXTRA_PAGE and the preview flag under
 * EXTRA_IS_PREVIEW.
 */
public final class PageArgsBundler extends Lambda implements Function1 {
    public final Page page;
    public final boolean isPreview;

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        // A null Bundle fails here with a NullPointerException before anything is written.
        Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
        bundle.putParcelable("EXTRA_PAGE", page);
        bundle.putBoolean("EXTRA_IS_PREVIEW", isPreview);
        return Unit.INSTANCE;
    }

    public PageArgsBundler(Page page, boolean isPreview) {
        // Arity 1, matching the single Bundle argument.
        super(1);
        this.page = page;
        this.isPreview = isPreview;
    }
}

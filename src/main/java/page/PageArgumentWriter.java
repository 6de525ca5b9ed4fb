package page;

import android.os.Bundle;

import com.elralor.fyb.model.entity.Page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a page into a fragment's argument Bundle under EXTRA_PAGE, which PageAudioFragment (kind 0)
 * and PagePosterFragment (kind 1) read back.
 */
public class PageArgumentWriter extends Lambda implements Function1 {
    public final Page page;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
        bundle.putParcelable("EXTRA_PAGE", page);
        return Unit.INSTANCE;
    }

    public PageArgumentWriter(Page page, int kind) {
        super(1);
        this.page = page;
        this.kind = kind;
    }
}

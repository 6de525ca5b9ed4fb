package arguments;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a value into a fragment's argument Bundle; kind 5 is the offer that OfferFragment reads
 * back under EXTRA_OFFER.
 */
public final class ArgumentWriter extends Lambda implements Function1 {
    public final Object value;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
        bundle.putParcelable("EXTRA_OFFER", (Parcelable) value);
        return Unit.INSTANCE;
    }

    public ArgumentWriter(Object value, int kind) {
        super(1);
        this.value = value;
        this.kind = kind;
    }
}

/*
 * Coroutine block that loads an image from a URL string into an ImageView with Glide, through a
 * DrawableImageViewTarget. The URL is read from a shared Ref when the block runs, not when it is
 * built, so a value put in the Ref in between is the one loaded. As with the other blocks, invoke
 * builds a fresh copy with create and runs it at once with Unit.
 */
package app.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class LoadImageUrl extends ContinuationImpl implements Function2 {
    public final ImageView view;
    public final Ref.ObjectRef url;

    public LoadImageUrl(ImageView imageView, Ref.ObjectRef urlRef, Continuation continuation) {
        super(continuation);
        this.view = imageView;
        this.url = urlRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadImageUrl(this.view, this.url, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadImageUrl) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        RequestBuilder m = Glide.with(view).asDrawable();
        // The Ref's element must hold a String, or the cast throws.
        m = m.load((String) url.element);
        m.into(new DrawableImageViewTarget(view));
        return Unit.INSTANCE;
    }
}

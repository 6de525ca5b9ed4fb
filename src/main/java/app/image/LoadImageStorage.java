/*
 * Coroutine block that shows a given Bitmap in an ImageView through Glide, but only while the
 * view's context passes the activity-alive check. create binds a copy of the captured view and
 * bitmap to a new completion, and invoke runs that copy at once with Unit as its input.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.glide.AppRequestBuilder;
import app.glide.AppRequestManager;
import app.media.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class LoadImageStorage extends ContinuationImpl implements Function2 {
    public final ImageView view;
    public final Bitmap bitmap;

    public LoadImageStorage(ImageView imageView, Bitmap bitmap, Continuation continuation) {
        super(continuation);
        this.view = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadImageStorage(this.view, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadImageStorage) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure rather than a value.
        ResultKt.throwOnFailure(obj);

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this@loadImageStorage.context");
        if (MediaUtils.isActivityAlive(context)) {
            try {
                // A failed cast to the app's request manager, or any other exception from the
                // load, is caught and dropped, so the block still returns Unit.
                AppRequestManager requestManager = (AppRequestManager) Glide.with(view);
                Bitmap bitmap = this.bitmap;
                ((AppRequestBuilder) requestManager.asDrawable().load(bitmap)).into(view);
            } catch (Exception e)
            {}
        }
        return Unit.INSTANCE;
    }
}

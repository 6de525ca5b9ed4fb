package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.glide.AppRequestBuilder;
import app.glide.AppRequestManager;
import app.media.MediaUtils;
import app.model2.Intrinsics;

import com.bumptech.glide.d_2;

import core.Continuation;

import coroutines.CoroutineImpl;

import functions.Function2;

import results.CoroutineUtilsKt;

import unit.UnitValue;

public final class LoadImageStorage extends CoroutineImpl implements Function2 {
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
        // Builds a new instance for each call, so every run has its own completion.
        return ((LoadImageStorage) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it was resumed with is a failure.
        CoroutineUtilsKt.throwOnFailure(obj);

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this@loadImageStorage.context");
        // The load only starts while isActivityAlive reports true for the view's context.
        if (MediaUtils.isActivityAlive(context)) {
            try {
                AppRequestManager requestManager = d_2.e0(view);
                Bitmap bitmap = this.bitmap;
                ((AppRequestBuilder) requestManager.asDrawable().loadBitmap(bitmap)).D(view);
            } catch (Exception e)
            {}
        }
        return UnitValue.INSTANCE;
    }
}

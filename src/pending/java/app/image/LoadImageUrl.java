package app.image;

import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.m_2;

import core.Continuation;

import coroutines.CoroutineImpl;

import functions.Function2;

import imagetarget.ImageTarget;

import refs.ObjectRef;

import results.CoroutineUtilsKt;

import unit.UnitValue;

/**
 * Loads the URL held in the ref into the view through an ImageTarget.
 */
public final class LoadImageUrl extends CoroutineImpl implements Function2 {
    public final ImageView view;
    public final ObjectRef url;

    public LoadImageUrl(ImageView imageView, ObjectRef urlRef, Continuation continuation) {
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
        return ((LoadImageUrl) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtilsKt.throwOnFailure(obj);

        m_2 m = d_2.e0(view).newRequest();
        // The URL is read from the ref when this runs, so a change made after creation is still
        // picked up.
        m = m.P((String) url.element);
        m.E(new ImageTarget(view), m);
        return UnitValue.INSTANCE;
    }
}

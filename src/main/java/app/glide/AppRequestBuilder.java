/*
 * Narrows Glide's RequestBuilder so chained calls keep producing this subclass: every method but
 * lock calls the superclass and casts the result to AppRequestBuilder. Most overrides still
 * declare RequestBuilder or BaseRequestOptions as the return type, so callers see the wider type;
 * withOptions, loadString, loadResource, useDefaultSize and clone declare AppRequestBuilder
 * instead. AppRequestManager.as creates each instance through the constructor.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestBuilder extends RequestBuilder {
    /**
     * Loads the bitmap as a model, then applies disk cache strategy NONE through apply.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        // Casting to Object picks the superclass's load(Object) overload, and the cast to
        // AppRequestBuilder is applied to the result of apply, not of load.
        return (AppRequestBuilder) super.load((Object) bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    public final AppRequestBuilder loadString(String value) {
        // The Object cast routes the string through load(Object) rather than any String overload.
        return (AppRequestBuilder) super.load((Object) value);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // The cast succeeds only while the superclass returns this builder or a copy of its class;
        // any other type throws ClassCastException.
        return (AppRequestBuilder) super.transform(transformation);
    }

    /**
     * transcodeClass is whatever resource class AppRequestManager.as received.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Same superclass call as apply, but declared to return AppRequestBuilder so chains need no
     * cast.
     */
    public final AppRequestBuilder withOptions(BaseRequestOptions options) {
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public final AppRequestBuilder clone() {
        return (AppRequestBuilder) super.clone();
    }

    public final AppRequestBuilder loadResource(Integer resourceId) {
        // With no Object cast, overload resolution follows the Integer type of resourceId.
        return (AppRequestBuilder) super.load(resourceId);
    }

    /**
     * Uses a fixed 400 by 400 size through override(width, height). Other sizes must call override directly.
     */
    public final AppRequestBuilder useDefaultSize() {
        // Calls super.override rather than this class's override, so the cast is done here; the
        // request then asks for a 400 by 400 pixel target.
        return (AppRequestBuilder) super.override(400, 400);
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.downsample(downsampleStrategy);
    }

    /**
     * Locks this builder and returns it.
     */
    @Override
    public final BaseRequestOptions lock() {
        // The value from super.lock is dropped and this is returned, so the caller gets the same
        // builder typed as BaseRequestOptions and must cast to reach builder methods.
        super.lock();
        return this;
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (AppRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key signature) {
        return (AppRequestBuilder) super.signature(signature);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (AppRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    protected final RequestBuilder getDownloadOnlyRequest() {
        return (AppRequestBuilder) super.getDownloadOnlyRequest();
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        // Keeps the superclass's RequestBuilder return type; withOptions makes the same call with
        // the narrower type.
        return (AppRequestBuilder) super.apply(options);
    }
}

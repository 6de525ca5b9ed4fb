/*
 * Narrows Glide's RequestOptions so each chained option call yields this subclass: every method
 * but lock calls the superclass and casts the result to AppRequestOptions. Declared return types
 * stay RequestOptions except for clone and applyOptions, which return AppRequestOptions.
 * AppRequestManager.setRequestOptions builds one with new AppRequestOptions().applyOptions(...)
 * whenever it receives plain RequestOptions, so the options that manager passes on are of this
 * class.
 */
package app.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions transform(Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public final RequestOptions apply(BaseRequestOptions options) {
        // apply and applyOptions make the same superclass call and differ only in declared return
        // type.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final AppRequestOptions clone() {
        // Cloning keeps the runtime class, so this cast holds.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Locks these options and returns them.
     */
    @Override
    public final RequestOptions lock() {
        // The value from super.lock is dropped; returning this hands the caller the same object
        // typed as RequestOptions.
        super.lock();
        return this;
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        // width and height pass through unchanged; unlike AppRequestBuilder.useDefaultSize there
        // is no fixed default here.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    public final RequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public final RequestOptions dontAnimate() {
        // Like the other option methods, the cast throws ClassCastException if the superclass
        // returns an object of another class.
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * Public wrapper for super.apply(options) that returns the concrete type.
     * AppRequestManager.setRequestOptions uses it to convert plain options.
     */
    public final AppRequestOptions applyOptions(BaseRequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }
}

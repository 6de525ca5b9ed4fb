package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import d2.j_2;
import d2.l_2;
import d2.q_2;

import f2.p_2;

import m2.m_2;

import u2.a_2;
import u2.e_2;

/**
 * Each override narrows the superclass result to AppRequestBuilder. The cast holds only while the
 * superclass methods return this builder type.
 */
public final class AppRequestBuilder extends RequestBuilder {
    /**
     * Loads the bitmap through I, then applies the options from e_2.y(p_2.a) via z_3.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) I(bitmap).z_3(e_2.y(p_2.a));
    }

    @Override
    public final RequestBuilder H(Object model) {
        return (AppRequestBuilder) I(model);
    }

    public final AppRequestBuilder loadString(String value) {
        return (AppRequestBuilder) I(value);
    }

    @Override
    public final a_2 w(q_2 transformation) {
        return (AppRequestBuilder) u(transformation, true);
    }

    /**
     * Arguments pass straight to RequestBuilder. AppRequestManager.as supplies them.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public final AppRequestBuilder withOptions(a_2 options) {
        return (AppRequestBuilder) super.z_3(options);
    }

    @Override
    public final AppRequestBuilder c_3() {
        return (AppRequestBuilder) super.c_3();
    }

    public final AppRequestBuilder loadResource(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    /**
     * Uses a fixed 400 by 400 size through n(width, height). Other sizes must call n directly.
     */
    public final AppRequestBuilder useDefaultSize() {
        return (AppRequestBuilder) super.n(400, 400);
    }

    /**
     * Routes to z_3 rather than super.a, so a(options) and withOptions(options) behave the same.
     */
    @Override
    public final a_2 a(a_2 options) {
        return (AppRequestBuilder) super.z_3(options);
    }

    /**
     * Delegates to c_3(), so cloning follows c_3() rather than Object.clone().
     */
    @Override
    public final Object clone() {
        return c_3();
    }

    @Override
    public final a_2 d(Class resourceClass) {
        return (AppRequestBuilder) super.d(resourceClass);
    }

    @Override
    public final a_2 e(p_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public final a_2 f(m_2 downsampleStrategy) {
        return (AppRequestBuilder) super.f(downsampleStrategy);
    }

    /**
     * Sets X on this builder and returns it without calling super, unlike the other overrides.
     */
    @Override
    public final a_2 h() {
        X = true;
        return this;
    }

    @Override
    public final a_2 i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final a_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final a_2 n(int width, int height) {
        return (AppRequestBuilder) super.n(width, height);
    }

    @Override
    public final a_2 o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final a_2 q(l_2 option, Object value) {
        return (AppRequestBuilder) super.q(option, value);
    }

    @Override
    public final a_2 r(j_2 signature) {
        return (AppRequestBuilder) super.r(signature);
    }

    @Override
    public final a_2 s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public final a_2 x() {
        return (AppRequestBuilder) super.x();
    }

    @Override
    public final RequestBuilder y() {
        return (AppRequestBuilder) super.y();
    }

    @Override
    public final RequestBuilder z_3(a_2 options) {
        return (AppRequestBuilder) super.z_3(options);
    }
}

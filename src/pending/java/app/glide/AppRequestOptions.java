package app.glide;

import d2.j_2;
import d2.l_2;
import d2.q_2;

import f2.p_2;

import m2.m_2;

import u2.a_2;
import u2.e_2;

/**
 * Every override casts the superclass result back to AppRequestOptions. If the superclass returned
 * another type, that cast would throw ClassCastException.
 */
public final class AppRequestOptions extends e_2 {
    @Override
    public final a_2 w(q_2 transformation) {
        return (AppRequestOptions) u(transformation, true);
    }

    @Override
    public final a_2 a(a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final a_2 c_3() {
        return (AppRequestOptions) super.c_3();
    }

    /**
     * Delegates to c_3() instead of Object.clone(), so it returns whatever c_3() returns.
     */
    @Override
    public final Object clone() {
        return (AppRequestOptions) super.c_3();
    }

    @Override
    public final a_2 d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public final a_2 e(p_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public final a_2 f(m_2 downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    /**
     * Unlike the other overrides, this sets X on this instance and returns it without calling
     * super.
     */
    @Override
    public final a_2 h() {
        X = true;
        return this;
    }

    @Override
    public final a_2 i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public final a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final a_2 n(int width, int height) {
        return (AppRequestOptions) super.n(width, height);
    }

    @Override
    public final a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final a_2 q(l_2 option, Object value) {
        return (AppRequestOptions) super.q(option, value);
    }

    @Override
    public final a_2 r(j_2 signature) {
        return (AppRequestOptions) super.r(signature);
    }

    @Override
    public final a_2 s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    public final a_2 x() {
        return (AppRequestOptions) super.x();
    }

    /**
     * Public wrapper for super.a(options) that returns the concrete type. AppRequestManager.q uses
     * it to convert plain options.
     */
    public final AppRequestOptions applyOptions(a_2 options) {
        return (AppRequestOptions) super.a(options);
    }
}

package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import r2.g_2;
import r2.m_2;

import u2.e_2;

public final class AppRequestManager extends RequestManager {
    /**
     * Wraps any options that are not AppRequestOptions in a new AppRequestOptions, so super.q only
     * ever receives that subclass.
     */
    @Override
    public final void q(e_2 options) {
        if (options instanceof AppRequestOptions) {
            super.q(options);
        } else {
            super.q(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public final AppRequestBuilder m() {
        return (AppRequestBuilder) as(Bitmap.class).z_3(RequestManager.O);
    }

    public AppRequestManager(Glide glide, g_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Always builds an AppRequestBuilder, which is what lets m() and n() cast their results.
     */
    @Override
    public final RequestBuilder as(Class resourceClass) {
        return new AppRequestBuilder(E, this, resourceClass, F);
    }

    @Override
    public final RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }
}

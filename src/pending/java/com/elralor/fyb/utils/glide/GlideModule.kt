package com.elralor.fyb.utils.glide

import android.content.Context
import com.bumptech.glide.h_2
import app.tagging.y3_2
import h2.d_2
import h2.e_2

class GlideModule : y3_2() {

    override fun a(context: Context, builder: h_2) {
        // 200 * 1024 * 768 = 157,286,400 bytes.
        builder.f = e_2(200 * 1024 * 768)
        // 250 * 1024 * 1024 = 262,144,000 bytes.
        builder.i = d_2(context, 250 * 1024 * 1024)
    }
}

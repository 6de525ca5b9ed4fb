/*
 * Sets Glide's app-wide cache limits: an LRU memory cache and a disk cache in the app's internal
 * cache directory.
 */
package com.elralor.fyb.utils.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache

class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Sizes are in bytes: 200 × 1024 × 768 = 157,286,400, which is 150 MiB.
        builder.setMemoryCache(LruResourceCache(200L * 1024 * 768))
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 250L * 1024 * 1024))
    }
}

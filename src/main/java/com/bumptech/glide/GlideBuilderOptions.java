package com.bumptech.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 * The options an app's Glide module sets before Glide is built: f is the memory cache, i the
 * disk cache factory. apply hands the ones that were set to Glide's own builder.
 */
public final class GlideBuilderOptions {
    public MemoryCache f;
    public DiskCache.Factory i;

    public GlideBuilder apply(GlideBuilder builder) {
        if (f != null)
            builder.setMemoryCache(f);
        if (i != null)
            builder.setDiskCache(i);
        return builder;
    }
}

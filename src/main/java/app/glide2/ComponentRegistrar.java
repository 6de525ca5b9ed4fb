package app.glide2;

import android.content.Context;

import com.bumptech.glide.GlideBuilderOptions;

/**
 * A single callback that receives a Context and an GlideBuilderOptions instance.
 */
public interface ComponentRegistrar {
    void registerComponents(Context context, GlideBuilderOptions config);
}

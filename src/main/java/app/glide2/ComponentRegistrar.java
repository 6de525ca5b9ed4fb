package app.glide2;

import android.content.Context;

import com.bumptech.glide.h_2;

/**
 * A single callback that receives a Context and an h_2 instance.
 */
public interface ComponentRegistrar {
    void registerComponents(Context context, h_2 config);
}

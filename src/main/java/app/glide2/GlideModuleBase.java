package app.glide2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * The half of a Glide module that adds components to Glide's registry once Glide is built.
 */
public interface GlideModuleBase {
    void registerComponents(Context context, Glide glide, Registry registry);
}

package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Builds a model loader for Glide's registry. */
public interface LoaderFactory {
    ModelLoader build(MultiModelLoaderFactory registry);
}

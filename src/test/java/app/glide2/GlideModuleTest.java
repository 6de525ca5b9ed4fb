/*
 * Checks that an option a ComponentRegistrar sets on GlideBuilderOptions reaches a GlideBuilder
 * when the options are applied to it. The registrar stores an LruResourceCache, and reflection on
 * the builder's private memoryCache field must find that same instance. Glide.tearDown after each
 * test drops the Glide singleton so no test sees another's setup.
 */
package app.glide2;

import static org.junit.Assert.assertSame;

import android.content.Context;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.GlideBuilderOptions;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideModuleTest {
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void registrarOptionsReachTheGlideBuilder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LruResourceCache cache = new LruResourceCache(1000);
        ComponentRegistrar registrar = (ctx, config) -> config.f = cache;
        GlideBuilderOptions config = new GlideBuilderOptions();
        registrar.registerComponents(context, config);

        // The app's own Glide module applies its options after these when Glide is built, so the
        // builder that the registrar's options reach is read directly.
        GlideBuilder builder = config.apply(new GlideBuilder());
        // GlideBuilder has no getter for the cache, hence the reflective read.
        Field memoryCache = GlideBuilder.class.getDeclaredField("memoryCache");
        memoryCache.setAccessible(true);
        assertSame(cache, memoryCache.get(builder));
    }
}

package app.glide2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.h_2;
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
    public void registrarOptionsReachTheGlideThatIsBuilt() {
        Context context = RuntimeEnvironment.getApplication();
        LruResourceCache cache = new LruResourceCache(1000);
        ComponentRegistrar registrar = (ctx, config) -> config.f = cache;
        h_2 config = new h_2();
        registrar.registerComponents(context, config);

        Glide.init(context, config.apply(new GlideBuilder()));
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        assertEquals(1500, cache.getMaxSize());
    }
}

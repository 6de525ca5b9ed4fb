/*
 * Checks that Glide, set up for the application, hands back the app's own request manager and
 * builder types and applies the app module's settings. One test walks a builder's options and
 * reads Glide's memory cache size by reflection. The other loads a bitmap into a view through
 * LoadImageStorage and waits for the drawable to arrive.
 */
package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.image.LoadImageStorage;
import kotlin.coroutines.EmptyCoroutineContext;

/** The app's Glide request API: its module is found, its cache options applied, its requests load. */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {
    @Test
    public void glideBuildsTheAppsRequestsWithTheModulesCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        AppRequestManager requests = (AppRequestManager) Glide.with(view);
        AppRequestBuilder request = (AppRequestBuilder) requests.asDrawable();
        // Options keep the app's builder type through the chain.
        assertTrue(request.useDefaultSize().loadString("cover.png").lock() instanceof AppRequestBuilder);
        // The request built with useDefaultSize is expected to carry an override width of 400.
        assertEquals(400, request.getOverrideWidth());

        // Glide keeps its memory cache in a private field, so reflection reads it. The expected
        // size is 200 × 1024 × 768 = 157,286,400.
        Field memoryCache = Glide.class.getDeclaredField("memoryCache");
        memoryCache.setAccessible(true);
        assertEquals(200L * 1024 * 768, ((LruResourceCache) memoryCache.get(Glide.get(context))).getMaxSize());
    }

    @Test
    public void aStoredBitmapLoadsIntoItsView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // Fixed 8 × 8 layout params give the view a size, so Glide's target can start without a
        // measure.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // Glide delivers the result on the main looper, so the loop idles it up to 500 times with
        // 10 ms sleeps until a drawable is set.
        new LoadImageStorage(view, bitmap, null).invoke(EmptyCoroutineContext.INSTANCE, null);
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(view.getDrawable() != null);
        assertSame(AppRequestManager.class, Glide.with(view).getClass());
    }
}

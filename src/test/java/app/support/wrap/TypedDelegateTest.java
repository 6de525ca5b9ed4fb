/*
 * Exercises TypedDelegate, one class whose constructor arguments pick which role an instance
 * plays, from image header reading and data loading to manifest parsing, menu and connection
 * callbacks, and view and pool helpers. Each test builds the real collaborator, wraps it, calls
 * the delegate and checks the collaborator's resulting state. Where the delegate schedules work,
 * main looper time is advanced by hand through Robolectric.
 */
package app.support.wrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.ActionMenuPresenterState;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.tagging.EvaluatorBridge;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import connection.ServiceClient;
import imageheader.HeaderReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import manifest.StreamManifest;
import menu.CascadingPopup;
import menu.MenuModel;
import menu.PopupEntry;
import menu.SubMenuModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import pager.PageNavigator;

@RunWith(RobolectricTestRunner.class)
public class TypedDelegateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a reader over the given values, each cut to a byte, so tests can write 0xFF rather
     * than a negative literal.
     */
    private static HeaderReader reader(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            data[i] = (byte) bytes[i];
        return new TypedDelegate(new ByteArrayInputStream(data), 0);
    }

    @Test
    public void readsImageHeaders() throws IOException {
        // Two bytes are joined high byte first: 0x12 and 0x34 give 0x1234.
        assertEquals(0x1234, reader(0x12, 0x34).readUnsignedShort());
        assertEquals(255, reader(0xFF).readUnsignedByte());
        byte[] buffer = new byte[10];
        // A short stream is not an error: asking for 10 bytes from three returns 3.
        assertEquals(3, reader(1, 2, 3).read(buffer, 10));
        // Skip stops at the end of the data, skipping 30 of the requested 100, and a negative
        // count skips nothing.
        assertEquals(30, reader(new int[30]).skip(100));
        assertEquals(0, reader(1).skip(-1));
        // With no bytes at all, both a single-byte read and a buffer read end in
        // EndOfFileException rather than returning a count.
        try {
            reader().readUnsignedByte();
            fail();
        } catch (HeaderReader.EndOfFileException expected) {
        }
        try {
            reader().read(buffer, 4);
            fail();
        } catch (HeaderReader.EndOfFileException expected) {
        }
    }

    @Test
    public void loadsBytesDataUrlsAndAssets() throws IOException {
        // The assertions show that 13 yields a delegate whose data class is ByteBuffer and 12 one
        // whose data class is InputStream.
        TypedDelegate bytes = new TypedDelegate((Object) null, 13);
        assertSame(ByteBuffer.class, bytes.getDataClass());
        assertSame(InputStream.class, new TypedDelegate((Object) null, 12).getDataClass());
        assertEquals(ByteBuffer.wrap(new byte[]{1}), bytes.convert(new byte[]{1}));
        InputStream decoded = (InputStream) bytes.decodeDataUrl("data:image/png;base64,aGk=");
        assertEquals("hi", new String(decoded.readAllBytes(), StandardCharsets.US_ASCII));
        // Each of these lacks something the decoder needs (an image media type, the comma before
        // the payload, or the base64 marker), and each must raise IllegalArgumentException.
        for (String bad : new String[]{"data:text/plain;base64,aGk=", "data:image/png;base64", "data:image/png,aGk="}) {
            try {
                bytes.decodeDataUrl(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        TypedDelegate assets = new TypedDelegate(context.getAssets(), 3);
        // build(null) still gives a loader that accepts android_asset file URIs, and buildFetcher
        // turns an asset path into Glide's StreamAssetPathFetcher.
        assertTrue(assets.build(null).handles(Uri.parse("file:///android_asset/cover.png")));
        assertTrue(assets.buildFetcher(context.getAssets(), "cover.png") instanceof StreamAssetPathFetcher);
    }

    @Test
    public void parsesTheManifestRoot() throws Exception {
        TypedDelegate parser = new TypedDelegate(24, null);
        String xml = "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"50\" IsLive=\"TRUE\"/>";
        StreamManifest manifest = (StreamManifest) parser.parse(Uri.parse("https://m.test/a.ism"), new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // Only root attributes are given: TRUE sets isLive, the request URI becomes baseUri, and
        // with no TimeScale attribute timeScale is 10000000.
        assertEquals(2, manifest.majorVersion);
        assertEquals(10000000L, manifest.timeScale);
        assertTrue(manifest.isLive);
        assertEquals("https://m.test/a.ism", manifest.baseUri);
        try {
            parser.parse(Uri.EMPTY, new ByteArrayInputStream("<Other/>".getBytes(StandardCharsets.UTF_8)));
            fail();
        } catch (ParserException expected) {
        }
        // Construction alone sets target: an ArrayDeque for 5 and null from the no-argument
        // constructor.
        assertTrue(new TypedDelegate(5, null).target instanceof java.util.ArrayDeque);
        assertNull(new TypedDelegate().target);
    }

    @Test
    public void menuCallbacksForwardAndHoverSchedules() {
        MenuModel root = new MenuModel(null);
        SubMenuModel sub = new SubMenuModel(root, new RoboMenuItem(context));
        List<String> calls = new ArrayList<>();
        ActionMenuPresenterState presenter = new ActionMenuPresenterState();
        presenter.I = new menu.MenuCallback() {
            public void onCloseMenu(MenuModel menu, boolean all) {
                calls.add("close");
            }

            public boolean onOpenSubMenu(MenuModel menu) {
                calls.add("open");
                return true;
            }
        };
        TypedDelegate callback = new TypedDelegate(presenter, 1);
        // Closing a submenu with all set closes the root menu too and forwards the close to
        // presenter.I.
        callback.onCloseMenu(sub, true);
        assertTrue(root.closed);
        presenter.G = sub;
        // While G holds the submenu itself, onOpenSubMenu returns false without reaching
        // presenter.I; with G set to root it forwards and returns true, so calls records a single
        // open.
        assertFalse(callback.onOpenSubMenu(sub));
        presenter.G = root;
        assertTrue(callback.onOpenSubMenu(sub));
        assertEquals(List.of("close", "open"), calls);

        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel first = new MenuModel(null);
        MenuModel second = new MenuModel(first);
        popup.showingMenus.add(new PopupEntry(first));
        popup.showingMenus.add(new PopupEntry(second));
        TypedDelegate hover = new TypedDelegate(popup, 2);
        // Hovering an item of first schedules closing the menu shown after it; the close has not
        // run at 199 ms and has run by 200 ms.
        hover.n(first, new RoboMenuItem(context));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(second.closed);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(second.closed);
        second.closed = false;
        hover.n(first, new RoboMenuItem(context));
        // Hovering again and then calling l cancels the pending close, so second stays open even
        // 300 ms later.
        hover.l(first, null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(second.closed);
    }

    @Test
    public void connectionResultsReachTheClient() {
        Set<Scope> scopes = Collections.singleton(new Scope("email"));
        ServiceClient client = new ServiceClient(scopes);
        List<ConnectionResult> failed = new ArrayList<>();
        client.failedListener = failed::add;
        TypedDelegate report = new TypedDelegate(client, 8);
        // A SUCCESS result makes the client record its scope set as a request; the NETWORK_ERROR
        // result goes to failedListener instead.
        report.onConnectionReport(new ConnectionResult(ConnectionResult.SUCCESS));
        assertEquals(List.of(scopes), client.requests);
        ConnectionResult error = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        report.onConnectionReport(error);
        // With 9 the delegate wraps a bare failure listener and passes the result straight on, so
        // the same error appears twice.
        new TypedDelegate((com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener) failed::add, 9).onConnectionFailed(error);
        assertEquals(List.of(error, error), failed);
    }

    @Test
    public void viewHelpersPagesAndEvaluator() {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 3;
            }
        });
        // With three pages and the first showing, perform moves the pager to page 1 and reports
        // true.
        assertTrue(new TypedDelegate(new PageNavigator(pager), 3).perform(pager));
        assertEquals(1, pager.getCurrentItem());

        ClipData clip = ClipData.newPlainText("l", "t");
        assertSame(clip, new TypedDelegate(clip, 1).getDelegateState().getClip());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new TypedDelegate(activity.getWindow(), activity.getWindow().getDecorView());
        FrameLayout group = new FrameLayout(context);
        View child = new View(context);
        group.getOverlay().add(child);
        // Removing through the delegate takes the child off the group's overlay, leaving it with
        // no parent.
        new TypedDelegate(group).removeFromOverlay(child);
        assertNull(child.getParent());

        androidx.core.util.Pools.Pool pool = new androidx.core.util.Pools.SimplePool(1);
        // get builds a JobTemplate that keeps the pool passed as the last part.
        engine.JobTemplate job = (engine.JobTemplate) new TypedDelegate(new androidx.appcompat.widget.JobTemplateParts(null, null, null, null, null, null, pool), 0).get();
        assertSame(pool, job.pool);

        Fragment fragment = new Fragment();
        // With 17, toString ends with the fragment in braces; with 16 the fragment is left out.
        assertTrue(new TypedDelegate(fragment, 17).toString().endsWith("{fragment=" + fragment + "}"));
        assertFalse(new TypedDelegate(fragment, 16).toString().contains("fragment="));

        List<String> evaluated = new ArrayList<>();
        assertNull(new TypedDelegate(new EvaluatorBridge((name, params) -> evaluated.add(name))).evaluate("fn", null));
        // A RemoteException from the evaluator is caught and evaluate returns null, so only the
        // first call's name is recorded.
        assertNull(new TypedDelegate(new EvaluatorBridge((name, params) -> {
            throw new RemoteException("gone");
        })).evaluate("fn", null));
        assertEquals(List.of("fn"), evaluated);
    }
}

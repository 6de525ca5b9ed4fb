/*
 * Exercises the tag-manager pieces under Robolectric: script values and info holders, the
 * system-info function, tag functions that call a host or queue pixel hits, and the binder stub
 * that reports a loaded container. TrackingManager and PreviewMode are process-wide singletons.
 * setUp clears the manager before each test, and the preview flag is switched back off in a
 * finally block. Pixel hits go from TagFunction through PixelDispatcher into the HitStore held by
 * HitContainer, and the direct executor runs each send on the test thread.
 */
package app.tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import core.EvalContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class TagManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each task on the calling thread, so any dispatch finishes before the next assertion.
     */
    private final Executor direct = Runnable::run;

    /** The hit service is one per process: each test starts it afresh on its own app. */
    @Before
    public void setUp() {
        resetHitService();
    }

    /**
     * Package-level so other tests can call it. It nulls the context, listener, store and receiver
     * and clears storeInitialized, so no test sees another test's store or application.
     */
    static void resetHitService() {
        TrackingManager manager = TrackingManager.getInstance();
        manager.appContext = null;
        manager.listener = null;
        manager.store = null;
        manager.storeInitialized = false;
        manager.connectivityReceiver = null;
    }

    private static ObjectValue object(String key, ScriptValue value) {
        // Writes straight into the entries map to build a one-entry ObjectValue.
        ObjectValue object = new ObjectValue();
        object.entries.put(key, value);
        return object;
    }

    @Test
    public void valuesAndInfoHolders() {
        MacroValue value = new StringValue("v");
        // Before any put, a missing key gives the UndefinedValue singleton. After the put below,
        // the same missing key gives null instead.
        assertSame(UndefinedValue.INSTANCE, value.get("x"));
        assertFalse(value.keys().hasNext());
        value.put("k", new StringValue("w"));
        assertTrue(value.has("k"));
        assertEquals("w", value.get("k").toValue());
        assertNull(value.get("x"));
        assertEquals("k", value.keys().next());
        try {
            // This value type has no native methods, so getFunction throws and names the method in
            // its message.
            value.getFunction("f");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Attempting to access Native Method f on unsupported type.", e.getMessage());
        }

        AppInfo from = new AppInfo();
        from.appName = "Tennis";
        from.appVersion = "";
        AppInfo to = new AppInfo();
        to.appVersion = "2";
        // from's appName reaches to, but from's empty appVersion does not replace to's "2". Fields
        // that were never set print as null.
        from.mergeInto(to);
        assertEquals("{appId=null, appInstallerId=null, appName=Tennis, appVersion=2}", to.toString());
        // A fresh ContainerInfo starts with majorVersion -1.
        assertEquals(-1, new ContainerInfo().majorVersion);

        List<Object> rules = new ArrayList<>();
        RuleSet set = new RuleSet(rules, new HashMap<>(), "GTM-1");
        rules.add("r");
        // The rule added after construction still shows in toString, so the RuleSet reads the same
        // list it was given.
        assertEquals("Rules: [r]\n  Macros: {}", set.toString());
    }

    @Test
    public void systemInfoNamesTheDeviceAndScreen() {
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("M1");
        // Manufacturer and model are joined by a space. When the model is "Maker M1", both "Maker"
        // and "unknown" as manufacturer give just the model, with no doubled name.
        assertEquals("Maker M1", new SystemInfoFunction().evaluate(null).toValue());
        ShadowBuild.setModel("Maker M1");
        assertEquals("Maker M1", new SystemInfoFunction().evaluate(null).toValue());
        ShadowBuild.setManufacturer("unknown");
        assertEquals("Maker M1", new SystemInfoFunction().evaluate(null).toValue());
        // Built with a context, the function instead returns the screen size as digits, an x, then
        // digits.
        assertTrue(((String) new SystemInfoFunction(context).evaluate(null).toValue()).matches("\\d+x\\d+"));
        try {
            // Passing any argument makes evaluate throw IllegalArgumentException.
            new SystemInfoFunction().evaluate(null, new StringValue("x"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void tagFunctionCallsTheHostWithPlainValues() {
        Map<String, Object> seen = new HashMap<>();
        CustomFunctionHost host = (name, params) -> {
            // Records the parameters the host received under the function name, so the test can
            // check how they were converted.
            seen.put(name, params);
            return Collections.singletonList("ok");
        };
        // Script values become plain ones before the call: the ObjectValue arrives as a
        // String-to-String map. The host's list comes back wrapped, so unwrap returns it.
        ScriptValue result = new TagFunction(host, 0).evaluate(new EvalContext(), new StringValue("fn"), object("a", new StringValue("1")));
        assertEquals(Collections.singletonMap("a", "1"), seen.get("fn"));
        assertEquals(Collections.singletonList("ok"), result.unwrap());
        try {
            // An undefined value inside the parameters cannot become a plain value, so the call
            // throws IllegalStateException.
            new TagFunction(host, 0).evaluate(new EvalContext(), new StringValue("fn"), object("a", SpecialValue.UNDEFINED));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void pixelsAreStoredOnceAndSentInOrder() {
        List<String> sent = new ArrayList<>();
        HitContainer container = new HitContainer(context);
        PixelDispatcher dispatcher = new PixelDispatcher(container, sent::add, direct);
        ListValue params = new ListValue();
        params.items.add(object("q", new StringValue("a b")));
        TagFunction pixel = new TagFunction(dispatcher, 1);
        // The pixel function returns UNDEFINED. Repeating unique id "id1" adds no second hit, and
        // the third call, with no parameters, adds one more, so the store holds 2.
        assertSame(SpecialValue.UNDEFINED, pixel.evaluate(new EvalContext(), new StringValue("https://t.test/p"), params, new StringValue("id1")));
        pixel.evaluate(new EvalContext(), new StringValue("https://t.test/p"), params, new StringValue("id1"));
        pixel.evaluate(new EvalContext(), new StringValue("https://t.test/second"));
        HitStore store = container.store;
        assertEquals(2, store.hitCount());
        // Ordered by hit_id, the first row is the first hit: it was stored with GET and kept
        // "id1".
        try (Cursor cursor = store.openDatabase("").query("gtm_hits", new String[]{"hit_method", "hit_unique_id"}, null, null, null, null, "hit_id")) {
            cursor.moveToFirst();
            assertEquals("GET", cursor.getString(0));
            assertEquals("id1", cursor.getString(1));
        }

        // A full store drops its oldest hits first.
        store.maxHits = 2;
        // With maxHits at 2 and two hits stored, this POST hit pushes out the oldest, so the count
        // stays at 2.
        dispatcher.sendHit("https://t.test/third", "POST", null, Collections.singletonMap("h", "v"), "body");
        assertEquals(2, store.hitCount());

        // Under preview each hit is sent as it is stored.
        PreviewMode.getInstance().preview = true;
        try {
            // Method, headers and body may all be null.
            dispatcher.sendHit("https://t.test/fourth", null, null, null, null);
        } finally {
            PreviewMode.getInstance().preview = false;
        }
        // Only the third and fourth URLs ever reach the sender, and only after preview was
        // switched on. The store ends up empty.
        assertEquals(Arrays.asList("https://t.test/third", "https://t.test/fourth"), sent);
        assertEquals(0, store.hitCount());
    }

    @Test
    public void loadCallbackHandsTheResultToTheManager() {
        // The manager runs its work on the direct executor, so loadedContainers is filled before
        // transact returns.
        ContainerManager manager = new ContainerManager(context, direct, new ServiceBinding());
        LoadContainerCallbackStub stub = new LoadContainerCallbackStub(manager);
        Parcel data = Parcel.obtain();
        // The stub reads the token, an int, the container id and a string in that order. The
        // parcel is written the same way and rewound before each transact.
        data.writeInterfaceToken("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
        data.writeInt(1);
        data.writeString("GTM-1");
        data.writeString("rest");
        data.setDataPosition(0);
        try {
            // Transaction code 1 is handled and returns true. Code 2 is not, and returns false.
            assertTrue(stub.transact(1, data, null, 0));
            data.setDataPosition(0);
            assertFalse(stub.transact(2, data, null, 0));
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        } finally {
            data.recycle();
        }
        // After code 1, the manager has marked the container id as loaded.
        assertEquals(Collections.singletonMap("GTM-1", true), manager.loadedContainers);
    }
}

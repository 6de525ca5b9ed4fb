/*
 * Covers several app pieces under Robolectric: crash records read from JSON files, the crash
 * reporter's ignore list, event configuration that attaches a layout listener to the current
 * activity, event rules parsed from settings, and a device-auth callback that routes a response to
 * a token holder or a login fragment. These pieces keep their state in static fields such as
 * SdkConfig.appId, the logging flag, the settings store and the rule set. reset puts the app id
 * and both flags back after each test. Settings are stored by SettingsStore.put under an app id,
 * and the loaders read them back through SdkConfig.appId.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.auth.DeviceAuthCallback;
import app.auth.TokenHolder;
import app.config.SettingsStore;
import app.config.Symbol;
import app.core.SdkConfig;
import app.crash.CrashReporter;
import app.lifecycle.ActivityTracker;
import app.settings.EventRule;
import app.settings.SettingsLoader;
import app.tracking.events.ActivityLayoutListener;
import app.tracking.events.EventConfigTracker;

import crash.log.CrashReportRecord;

import device.DeviceAuthFragment;

import graph.GraphResponse;
import graph.RequestError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import ne.TokenStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Facebook SDK pieces: crash records and reporter, event tracking, event rules and device login. */
@RunWith(RobolectricTestRunner.class)
public class SdkPiecesTest {
    @After
    public void reset() {
        SdkConfig.appId = null;
        EventConfigTracker.loggingEnabled.set(false);
        CrashReporter.enabled = false;
    }

    /**
     * The nanoTime suffix gives repeated calls distinct names. The directory is created first, and
     * the file is deleted when the JVM exits.
     */
    private static File report(String name, String json) throws Exception {
        File file = new File(TokenStore.directory, name + System.nanoTime() + ".json");
        Files.createDirectories(TokenStore.directory.toPath());
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        file.deleteOnExit();
        return file;
    }

    @Test
    public void crashRecordReadsAndWritesItsJson() throws Exception {
        CrashReportRecord record = new CrashReportRecord(report("error_log_", "{\"timestamp\":1700000000,\"error_message\":\"boom\"}"));
        // The fields come from the JSON keys timestamp and error_message.
        assertEquals(Long.valueOf(1700000000L), record.timestamp);
        assertEquals("boom", record.errorMessage);
        // toString writes the same keys back, so the record round-trips through its JSON.
        JSONObject json = new JSONObject(record.toString());
        assertEquals(1700000000L, json.getLong("timestamp"));
        assertEquals("boom", json.getString("error_message"));

        // A report without a timestamp key gives 0. A file that does not exist leaves timestamp
        // null and prints as an empty JSON object.
        assertEquals(Long.valueOf(0L), new CrashReportRecord(report("error_log_", "{}")).timestamp);
        CrashReportRecord missing = new CrashReportRecord(new File("no_such_report.json"));
        assertNull(missing.timestamp);
        assertEquals("{}", missing.toString());
    }

    @Test
    public void crashReporterRemembersOnlyWhenEnabled() {
        Object first = new Object();
        // While reporting is disabled, the object passed along is not remembered as ignored.
        CrashReporter.reportCrash(new IllegalStateException(), first);
        assertFalse(CrashReporter.isIgnored(first));
        CrashReporter.enabled = true;
        Object second = new Object();
        // Once enabled, the object passed with the exception counts as ignored.
        CrashReporter.reportCrash(new IllegalStateException("x"), second);
        assertTrue(CrashReporter.isIgnored(second));
    }

    @Test
    public void eventConfigAttachesTheLayoutListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventConfigTracker.loggingEnabled.set(true);
        // Not initialized yet: the settings are not read.
        EventConfigTracker.loadEventConfig();
        // Listeners are keyed by activity.hashCode(), not by the activity itself.
        assertFalse(ActivityLayoutListener.listenersByActivity.containsKey(activity.hashCode()));

        // Before the second load, the app id, the settings stored under it, a model file named
        // suggested_events_rules and a current activity are all in place.
        SdkConfig.appId = "app";
        SettingsStore.put("app", new Symbol("{\"production_events\":[\"fb_mobile_purchase\"],"
                + "\"eligible_for_prediction_events\":[\"fb_mobile_add_to_cart\",\"fb_mobile_purchase\"]}", null));
        File model = new File(TokenStore.directory, "suggested_events_rules");
        Files.createDirectories(TokenStore.directory.toPath());
        Files.write(model.toPath(), new byte[] {1});
        model.deleteOnExit();
        // A weak reference, so holding it does not keep the activity alive.
        ActivityTracker.currentActivity = new WeakReference<>(activity);
        EventConfigTracker.loadEventConfig();
        assertTrue(EventConfigTracker.productionEvents.contains("fb_mobile_purchase"));
        // Both eligible events are kept, including fb_mobile_purchase, which is also a production
        // event.
        assertEquals(2, EventConfigTracker.eligibleForPredictionEvents.size());
        ActivityLayoutListener listener = (ActivityLayoutListener) ActivityLayoutListener.listenersByActivity.get(activity.hashCode());
        assertTrue(listener.listening.get());
        // Runs a layout pass while the listener is still attached.
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();

        // With logging off, tracking the activity detaches its listener.
        EventConfigTracker.loggingEnabled.set(false);
        // The listener removed from the map is the same object whose listening flag then turns
        // false.
        EventConfigTracker.trackActivityLayout(activity);
        assertFalse(ActivityLayoutListener.listenersByActivity.containsKey(activity.hashCode()));
        assertFalse(listener.listening.get());
        model.delete();
    }

    @Test
    public void settingsLoaderParsesTheRules() {
        SdkConfig.appId = "rules";
        // Here the rules JSON is the Symbol's second argument, while the event config used the
        // first. r1 has empty pieces after its commas, r2 an empty keyword string, and r3 is not
        // an object. Only r1 survives, and its keywords split on commas with the empty pieces
        // dropped.
        SettingsStore.put("rules", new Symbol(null, "{\"r1\":{\"k\":\"email,,\",\"v\":\"em\"},\"r2\":{\"k\":\"\"},\"r3\":7}"));
        SettingsLoader.loadSettings();
        EventRule rule = EventRule.getRules().iterator().next();
        assertEquals(1, EventRule.getRules().size());
        assertEquals("r1", rule.getName());
        assertEquals(Arrays.asList("email"), rule.getKeywords());
        assertEquals("em", rule.value);

        // Malformed rules clear the set; missing settings leave it as it is.
        SettingsStore.put("rules", new Symbol(null, "{"));
        SettingsLoader.loadSettings();
        // A parse failure empties the rule set instead of keeping the previous rules.
        assertTrue(EventRule.getRules().isEmpty());
        // Puts the rule straight back into the backing set, so the next load can show that it is
        // left alone.
        EventRule.rules.add(rule);
        // Nothing is stored under "unknown", so this load leaves the single rule in place.
        SdkConfig.appId = "unknown";
        SettingsLoader.loadSettings();
        assertEquals(1, EventRule.getRules().size());
    }

    @Test
    public void deviceAuthCallbackRoutesTheResponse() throws Exception {
        TokenHolder holder = new TokenHolder();
        holder.token = "token-1";
        // Built with a TokenHolder and 0, a success response copies the holder's token into
        // TokenStore.token.
        new DeviceAuthCallback(holder, 0).onResult(new GraphResponse(new JSONObject("{\"success\":true}"), null));
        assertEquals("token-1", TokenStore.token);
        holder.token = "token-2";
        new DeviceAuthCallback(holder, 0).onResult(new GraphResponse(new JSONObject("{\"success\":false}"), null));
        // A false success leaves token-1 stored, so token-2 is never copied.
        assertEquals("token-1", TokenStore.token);

        DeviceAuthFragment fragment = new DeviceAuthFragment();
        // Built with a DeviceAuthFragment and 1, user_code and expires_in fill the fragment's
        // login code.
        new DeviceAuthCallback(fragment, 1).onResult(new GraphResponse(new JSONObject("{\"user_code\":\"AB12\",\"expires_in\":420}"), null));
        assertEquals("AB12", fragment.loginCode.userCode);
        assertEquals(420L, fragment.loginCode.expiresIn);
        RequestError error = new RequestError(190, "OAuthException", "expired");
        // A response with no JSON hands the very same RequestError object to the fragment.
        new DeviceAuthCallback(fragment, 1).onResult(new GraphResponse(null, error));
        assertSame(error, fragment.error);
        // This body differs from the earlier one only by lacking expires_in. It counts as
        // malformed and replaces the error with a new one.
        new DeviceAuthCallback(fragment, 1).onResult(new GraphResponse(new JSONObject("{\"user_code\":\"AB12\"}"), null));
        assertEquals("Malformed server response", fragment.error.message);
    }
}

/*
 * Loads the app's event configuration from stored settings and fills two static sets of event
 * names from it. When either set has entries, it loads the rule model file and starts layout
 * tracking on the current activity. trackActivityLayout decides per activity whether to attach or
 * detach an ActivityLayoutListener: it attaches only when loggingEnabled is on, RuleModel reports
 * loaded and at least one set is non-empty, and detaches otherwise. Exceptions are dropped
 * silently, and other Throwables go to CrashReporter.
 */
package app.tracking.events;

import app.core.SdkConfig;

import android.app.Activity;

import java.io.File;
import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.Symbol;
import app.config.SettingsStore;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crash.CrashReporter;
import app.checks.Checks;
import app.lifecycle.ActivityTracker;
import app.ml.ModelFileProvider;

public abstract class EventConfigTracker {
    /**
     * Read by trackActivityLayout; while it is false, every call detaches.
     */
    public static final AtomicBoolean loggingEnabled = new AtomicBoolean(false);
    /**
     * The sets only grow: parseEventConfig adds names and nothing here clears them, so a repeated
     * load merges with earlier names and duplicates collapse.
     */
    public static final HashSet productionEvents = new HashSet();
    public static final HashSet eligibleForPredictionEvents = new HashSet();

    public static void loadEventConfig() {
        if (CrashReporter.isIgnored(EventConfigTracker.class)) return;
        try {
            Checks.checkInitialized();
            Symbol symbol = SettingsStore.getSettings(SdkConfig.appId, false);
            // Missing settings or a missing eventConfig string end the load with nothing changed.
            if (symbol == null) {
                return;
            }
            String eventConfig = symbol.eventConfig;
            if (eventConfig == null) {
                return;
            }
            parseEventConfig(eventConfig);
            // The model is loaded only when the parsed config names at least one event; with both
            // sets empty, neither the model nor tracking is set up.
            if (!productionEvents.isEmpty() || !eligibleForPredictionEvents.isEmpty()) {
                File modelFile = ModelFileProvider.getModelFile();
                // Without a model file, tracking is not started.
                if (modelFile == null) {
                    return;
                }
                RuleModel.load(modelFile);
                Reference weakReference = ActivityTracker.currentActivity;
                // Both a null reference and an activity that has been collected skip tracking.
                Activity activity = weakReference != null ? (Activity) weakReference.get() : null;
                if (activity != null) {
                    trackActivityLayout(activity);
                }
            }
        } catch (Exception configError) {
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, EventConfigTracker.class);
        }
    }

    public static void parseEventConfig(String jsonString) {
        if (CrashReporter.isIgnored(EventConfigTracker.class)) return;
        try {
            // Example: {"production_events":["a","b"]} adds a and b to productionEvents and leaves
            // the other set untouched; a missing key skips its loop.
            JSONObject jSONObject = new JSONObject(jsonString);
            if (jSONObject.has("production_events")) {
                JSONArray jSONArray = jSONObject.getJSONArray("production_events");
                for (int i = 0; i < jSONArray.length(); i++) {
                    productionEvents.add(jSONArray.getString(i));
                }
            }
            if (jSONObject.has("eligible_for_prediction_events")) {
                JSONArray eligibleArray = jSONObject.getJSONArray("eligible_for_prediction_events");
                for (int eligibleIndex = 0; eligibleIndex < eligibleArray.length(); eligibleIndex++) {
                    eligibleForPredictionEvents.add(eligibleArray.getString(eligibleIndex));
                }
            }
        } catch (Exception e) {
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, EventConfigTracker.class);
        }
    }

    public static void trackActivityLayout(Activity activity) {
        if (CrashReporter.isIgnored(EventConfigTracker.class)) return;
        try {
            if (loggingEnabled.get()) {
                boolean modelLoaded = false;
                // RuleModel.loaded is read inside its own guard, so a failure there counts as not
                // loaded instead of aborting the method.
                if (!CrashReporter.isIgnored(RuleModel.class)) {
                    try {
                        modelLoaded = RuleModel.loaded;
                    } catch (Throwable th) {
                        CrashReporter.reportCrash(th, RuleModel.class);
                    }
                }
                // Listen only while the model is loaded and there are events to match.
                if (modelLoaded && (!productionEvents.isEmpty() || !eligibleForPredictionEvents.isEmpty())) {
                    ActivityLayoutListener.attach(activity);
                    return;
                }
            }
            // Reached when logging is off, the model is not loaded, or both sets are empty; detach
            // does nothing for an activity that was never attached.
            ActivityLayoutListener.detach(activity);
        } catch (Exception e) {
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, EventConfigTracker.class);
        }
    }
}

/*
 * Rebuilds the shared EventRule set from the stored settings for SdkConfig.appId. If there are no
 * settings or no rules JSON, it returns early and the existing rules stay.
 */
package app.settings;


import app.config.SettingsStore;
import app.config.Symbol;
import app.core.SdkConfig;
import app.crash.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingsLoader {

    public static Boolean loading = Boolean.FALSE;

    public static void loadSettings() {
        if (CrashReporter.isIgnored(SettingsLoader.class)) return;
        try {
            app.checks.Checks.checkInitialized();
            Symbol profileFile =
                    SettingsStore.getSettings(SdkConfig.appId, false);
            if (profileFile == null) return;
            String document =
                    profileFile.rulesJson;
            if (document == null) return;
            if (!CrashReporter.isIgnored(EventRule.class)) {
                try {
                    // Clearing first makes a load replace the rules, not add to them; malformed
                    // JSON leaves the set empty.
                    EventRule.rules.clear();
                    EventRule.parseRules(new JSONObject(document));
                } catch (JSONException e) {
                    // malformed rule JSON is ignored
                } catch (Throwable e) {
                    CrashReporter.reportCrash(e, EventRule.class);
                }
            }
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, SettingsLoader.class);
        }
    }
}

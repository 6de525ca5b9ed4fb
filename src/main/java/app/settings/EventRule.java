/*
 * Keyword rules parsed from a JSON object into one static set that every caller shares. Each
 * top-level key becomes a rule name, its "k" field a comma-separated keyword list and its "v"
 * field the value. Every method first asks CrashReporter whether the class or instance is ignored;
 * if so, it returns or yields null. Any Throwable is reported and likewise gives null.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.crash.CrashReporter;
import org.json.JSONObject;

public final class EventRule {
    public String name;
    public List<String> keywords;
    public String value;
    /**
     * The copy-on-write set lets readers iterate while a parse adds. Equality is by identity, so
     * parsing twice without clear stores each rule twice.
     */
    public static final CopyOnWriteArraySet<EventRule> rules = new CopyOnWriteArraySet<>();

    public EventRule(String name, List<String> keywords, String value) {
        this.name = name;
        this.keywords = keywords;
        this.value = value;
    }

    public static void parseRules(JSONObject object) {
        if (CrashReporter.isIgnored(EventRule.class)) return;
        try {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject value = object.optJSONObject(key);
                // Keys whose value is not a JSON object are skipped.
                if (value == null) continue;
                String ks = value.optString("k");
                String v = value.optString("v");
                // optString yields "" for a missing "k", so rules without keywords are skipped; a
                // missing "v" becomes "".
                if (ks.isEmpty()) continue;
                // "a, b,," gives "a" and " b": spaces are kept and trailing empty pieces dropped.
                // Arrays.asList makes a fixed-size list.
                String[] keywords = ks.split(",");
                rules.add(new EventRule(key, Arrays.asList(keywords), v));
            }
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, EventRule.class);
        }
    }

    public static Set<EventRule> getRules() {
        if (CrashReporter.isIgnored(EventRule.class)) return null;
        try {
            // Returns a copy so callers cannot change the shared set.
            return new HashSet<>(rules);
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, EventRule.class);
            return null;
        }
    }

    public final List<String> getKeywords() {
        if (CrashReporter.isIgnored(this)) return null;
        try {
            return new ArrayList<>(keywords);
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, this);
            return null;
        }
    }

    public final String getName() {
        if (CrashReporter.isIgnored(this)) return null;
        try {
            return name;
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, this);
            return null;
        }
    }
}

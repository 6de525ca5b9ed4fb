package app.crash;

import app.config.ConfigHolder;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.auth.CrashReport;
import app.auth.ReportType;

import app.util.AppUtils;

/**
 * Handles throwables caught by the CrashShield. Every object passed in is
 * remembered in a weak set, so callers can check whether it has already
 * crashed. The error is logged and reported only when the configuration
 * allows it.
 */
public abstract class CrashReporter {

    /**
     * When false, reportCrash returns at once and the object is not remembered, so isIgnored stays
     * false for it.
     */
    public static boolean enabled;

    /**
     * Backed by a WeakHashMap, so membership does not keep an object alive, and its entry drops
     * once the object is collected.
     */
    public static final Set<Object> ignoredObjects = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Reports a crash. The object is added to the "ignored objects" set
     * before the error is logged and reported.
     *
     * @param obj The object that has been caught. This object reference is
     *              added to a "ignored objects" set.
     */
    public static void reportCrash(Throwable thr, Object obj) {
        if (!enabled)
            return;
        // Added before the config check, so the object counts as ignored even when nothing is
        // logged or sent.
        ignoredObjects.add(obj);
        if (ConfigHolder.isAvailable()) {
            AppUtils.logError(thr);
            new CrashReport(thr, ReportType.CrashShield).send();
        }
    }

    public static boolean isIgnored(Object obj) {
        return ignoredObjects.contains(obj);
    }
}

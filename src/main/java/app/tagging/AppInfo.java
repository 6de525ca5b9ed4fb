/*
 * Holds four identifying strings for an app and merges them into another AppInfo. Merging copies
 * only fields that are non-empty here, so the target keeps its own value wherever this side has
 * nothing to offer.
 */
package app.tagging;

import android.text.TextUtils;

import java.util.HashMap;

import model.MergeableData;

public final class AppInfo extends MergeableData {
    public String appId;
    public String appName;
    public String appVersion;
    public String appInstallerId;

    public AppInfo() {
    }

    public final void copyTo(AppInfo appinfo) {
        // TextUtils.isEmpty treats null and "" alike, so a field that is either on this side never
        // overwrites the target's value.
        if (!TextUtils.isEmpty(appName))
            appinfo.appName = appName;
        if (!TextUtils.isEmpty(appVersion))
            appinfo.appVersion = appVersion;
        if (!TextUtils.isEmpty(appId))
            appinfo.appId = appId;
        if (!TextUtils.isEmpty(appInstallerId))
            appinfo.appInstallerId = appInstallerId;
    }

    @Override
    public final String toString() {
        HashMap hashmap = new HashMap();
        hashmap.put("appName", appName);
        hashmap.put("appVersion", appVersion);
        hashmap.put("appId", appId);
        hashmap.put("appInstallerId", appInstallerId);
        return MergeableData.formatMap(hashmap, 0);
    }

    @Override
    public final void mergeInto(MergeableData data) {
        // The cast means merging into any other MergeableData subtype throws ClassCastException.
        copyTo((AppInfo) data);
    }
}

/*
 * Rebuilds an AdGroup from a Bundle keyed by AdGroup.fieldKey, so each read must use the same key
 * number the writer used for that field.
 */
package app.misc;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

import media.ads.AdGroup;

/**
 * Rebuilds an AdGroup from the Bundle that AdGroup.toBundle writes.
 */
public final class BundleCreator implements Bundleable.Creator<AdGroup> {
    public static final BundleCreator INSTANCE = new BundleCreator();

    @Override
    public final AdGroup fromBundle(Bundle bundle) {
        // The URI list is copied into an array below, because the constructor takes an array.
        ArrayList<Uri> uris = bundle.getParcelableArrayList(AdGroup.fieldKey(2));
        int[] states = bundle.getIntArray(AdGroup.fieldKey(3));
        long[] durationsUs = bundle.getLongArray(AdGroup.fieldKey(4));
        // Missing arrays become empty arrays instead of null; missing scalars fall back to the
        // Bundle defaults of 0 or false.
        return new AdGroup(
                bundle.getLong(AdGroup.fieldKey(0)),
                bundle.getInt(AdGroup.fieldKey(1)),
                states == null ? new int[0] : states,
                uris == null ? new Uri[0] : uris.toArray(new Uri[0]),
                durationsUs == null ? new long[0] : durationsUs,
                bundle.getLong(AdGroup.fieldKey(5)),
                bundle.getBoolean(AdGroup.fieldKey(6)));
    }
}

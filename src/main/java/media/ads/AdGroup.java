/*
 * Value class for one ad group: its time, ad count, per-ad states, URIs and durations, a resume
 * offset and a server-side flag. Callers use it to find the next ad to play and to check whether
 * any ad still needs handling. It saves itself into a Bundle under base-36 field keys. equals and
 * hashCode use the same seven fields and compare arrays by content.
 */
package media.ads;

import android.net.Uri;
import android.os.Bundle;

import app.misc.BundleCreator;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdGroup implements Bundleable {
    public static final BundleCreator BUNDLE_CREATOR =
            BundleCreator.INSTANCE;
    public final long timeUs;
    public final int count;
    /**
     * The arrays are the ones passed in, not copies, so a caller's later changes show up here and
     * in equals and hashCode.
     */
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final long resumeOffsetUs;
    public final boolean serverSide;

    public AdGroup(
            long timeUs,
            int count,
            int[] states,
            Uri[] uris,
            long[] durationsUs,
            long resumeOffsetUs,
            boolean serverSide) {
        // Only states and uris must match in length; durationsUs is not checked against them.
        Preconditions.checkArgument(states.length == uris.length);
        this.timeUs = timeUs;
        this.count = count;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.resumeOffsetUs = resumeOffsetUs;
        this.serverSide = serverSide;
    }

    // Returns the first index after adIndexToPlay whose state is 0 or 1 (or any index if server side).
    public int nextAdIndex(int adIndexToPlay) {
        // Example: states {3, 2, 1}, adIndexToPlay 0, not server side: index 1 has state 2 and is
        // skipped, index 2 has state 1, so 2 is returned. With no match the result is
        // states.length, and a server-side group always gives adIndexToPlay + 1.
        int nextAdIndex = adIndexToPlay + 1;
        while (nextAdIndex < states.length) {
            if (serverSide
                    || states[nextAdIndex] == 0
                    || states[nextAdIndex] == 1) {
                break;
            }
            nextAdIndex++;
        }
        return nextAdIndex;
    }

    public boolean hasUnreadyAds() {
        // A count of -1 counts as having unready ads; otherwise only the first count states are
        // checked, so count must not exceed states.length.
        if (count == -1) {
            return true;
        }
        for (int i = 0; i < count; i++) {
            if (states[i] == 0 || states[i] == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdGroup.class != obj.getClass()) {
            return false;
        }
        AdGroup adGroup = (AdGroup) obj;
        return timeUs == adGroup.timeUs
                && count == adGroup.count
                && Arrays.equals(uris, adGroup.uris)
                && Arrays.equals(states, adGroup.states)
                && Arrays.equals(durationsUs, adGroup.durationsUs)
                && resumeOffsetUs == adGroup.resumeOffsetUs
                && serverSide == adGroup.serverSide;
    }

    @Override
    public int hashCode() {
        int result = count;
        result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
        result = 31 * result + Arrays.hashCode(uris);
        result = 31 * result + Arrays.hashCode(states);
        result = 31 * result + Arrays.hashCode(durationsUs);
        result = 31 * result + (int) (resumeOffsetUs ^ (resumeOffsetUs >>> 32));
        result = 31 * result + (serverSide ? 1 : 0);
        return result;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong(fieldKey(0), timeUs);
        bundle.putInt(fieldKey(1), count);
        bundle.putParcelableArrayList(
                fieldKey(2), new ArrayList<>(Arrays.asList(uris)));
        bundle.putIntArray(fieldKey(3), states);
        bundle.putLongArray(fieldKey(4), durationsUs);
        bundle.putLong(fieldKey(5), resumeOffsetUs);
        bundle.putBoolean(fieldKey(6), serverSide);
        return bundle;
    }

    // Bundle keys are the field indices written in base 36.
    public static String fieldKey(int field) {
        // Example: fields 0 to 6 give keys "0" to "6"; base 36 only differs from decimal from 10
        // on, which gives "a".
        return Integer.toString(field, 36);
    }

}

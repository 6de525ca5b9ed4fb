// Stand-in for play services' parcel helpers (not served as such): read, which takes the
// rest of a call's payload.
package app.tagging;

import android.os.Parcel;

public final class Parcels {
    public static void read(Parcel parcel) {
        parcel.setDataPosition(parcel.dataSize());
    }
}

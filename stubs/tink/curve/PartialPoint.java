/* Stand-in for Tink's Ed25519 field arithmetic (its Field25519 and point classes are not public API): for app/misc/VariantHolder. */
package curve;

import app.misc.VariantHolder;

/** A point as X, Y, Z and T, with x = X/Z and y = Y/T; X, Y and Z are the limb arrays of point. */
public final class PartialPoint {
    public final VariantHolder point;
    public final long[] t;

    public PartialPoint(VariantHolder point, long[] t) {
        this.point = point;
        this.t = t;
    }
}

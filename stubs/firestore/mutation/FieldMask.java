/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package mutation;

import java.util.Set;

/** The field names that local mutations have changed. */
public final class FieldMask {
    public final Set<String> mask;

    public FieldMask(Set<String> mask) {
        this.mask = mask;
    }
}

/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

import java.util.HashMap;
import java.util.Map;

/** A document whose fields local mutations change in place; no fields means not found. */
public final class MutableDocument implements Document {
    public final Subscription key;
    public Map<String, Object> data;

    public MutableDocument(Subscription key, Map<String, Object> data) {
        this.key = key;
        this.data = data;
    }

    public static MutableDocument newInvalid(Subscription key) {
        return new MutableDocument(key, null);
    }

    public MutableDocument mutableCopy() {
        return new MutableDocument(key, data == null ? null : new HashMap<>(data));
    }

    @Override
    public boolean isFound() {
        return data != null;
    }
}

/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

import java.util.HashMap;
import java.util.Map;

/**
 * A document whose fields local mutations change in place. Its type is 1 invalid, 2 found, 3 a
 * deleted (no) document, 4 unknown; its state 1 has local mutations, 2 has committed mutations, 3
 * synced.
 */
public final class MutableDocument implements Document {
    public final Subscription key;
    public Map<String, Object> data;
    public SnapshotVersion version = SnapshotVersion.NONE;
    public int documentType;
    public int documentState = 3;

    public MutableDocument(Subscription key, Map<String, Object> data) {
        this.key = key;
        this.data = data;
        this.documentType = data != null ? 2 : 1;
    }

    public static MutableDocument newInvalid(Subscription key) {
        return new MutableDocument(key, null);
    }

    public static MutableDocument newNoDocument(Subscription key, SnapshotVersion version) {
        MutableDocument document = new MutableDocument(key, null);
        document.version = version;
        document.documentType = 3;
        return document;
    }

    public MutableDocument convertToFoundDocument(SnapshotVersion version, Map<String, Object> data) {
        this.version = version;
        this.data = data;
        this.documentType = 2;
        this.documentState = 3;
        return this;
    }

    public MutableDocument mutableCopy() {
        MutableDocument copy = new MutableDocument(key, data == null ? null : new HashMap<>(data));
        copy.version = version;
        copy.documentType = documentType;
        copy.documentState = documentState;
        return copy;
    }

    @Override
    public boolean isFound() {
        return documentType == 2;
    }
}

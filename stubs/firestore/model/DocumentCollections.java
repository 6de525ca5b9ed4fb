/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

import collection.ArraySortedMap;

public final class DocumentCollections {
    /** The empty document map, sorted by key. */
    public static final ArraySortedMap EMPTY = new ArraySortedMap();

    private DocumentCollections() {
    }
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

/** The collection a query reads: its id, and whether every collection of that id is read. */
public final class CollectionSelector {
    private final String collectionId;
    private final boolean allDescendants;

    public CollectionSelector(String collectionId, boolean allDescendants) {
        this.collectionId = collectionId;
        this.allDescendants = allDescendants;
    }

    public boolean u() {
        return allDescendants;
    }

    public String v() {
        return collectionId;
    }
}

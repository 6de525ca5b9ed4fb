/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import java.util.ArrayList;
import java.util.List;

import model.ResourcePath;

/** The index of collection parents: for each collection id, the paths that hold such a collection. */
public final class IndexManager {
    private final List<ResourcePath> collections = new ArrayList<>();

    public void addToCollectionParentIndex(ResourcePath collectionPath) {
        if (!collections.contains(collectionPath)) {
            collections.add(collectionPath);
        }
    }

    public List<ResourcePath> collectionParents(String collectionId) {
        List<ResourcePath> parents = new ArrayList<>();
        for (ResourcePath collection : collections) {
            if (collection.getSegment(collection.length() - 1).equals(collectionId)) {
                parents.add(new ResourcePath(collection.segments.subList(0, collection.length() - 1)));
            }
        }
        return parents;
    }
}

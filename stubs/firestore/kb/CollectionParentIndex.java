/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package kb;

import java.util.List;

/** The index of collection parents: the paths that hold a collection of the given id. */
public interface CollectionParentIndex {
    List b(String collectionId);
}

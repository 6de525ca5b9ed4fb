/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package kb;

import java.util.List;

/** The index of collection parents: the paths that hold a collection of the given id. */
public interface a_2 {
    List b(String collectionId);
}

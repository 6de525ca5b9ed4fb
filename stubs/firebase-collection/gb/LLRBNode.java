// Stand-in for the sorted-map node of Firebase's immutable collections (not served): the members
// the app's empty node implements. h/l: left/right child, j/d: smallest/largest node, e: insert,
// i: remove, g: is red, a: copy with another colour and children.
package gb;

import java.util.Comparator;

public interface LLRBNode {
    Object getKey();

    Object getValue();

    LLRBNode h();

    LLRBNode l();

    LLRBNode j();

    LLRBNode d();

    LLRBNode e(Object key, Object value, Comparator<Object> comparator);

    LLRBNode i(Object key, Comparator<Object> comparator);

    boolean g();

    LLRBNode a(NodeColor color, LLRBNode left, LLRBNode right);

    int size();

    boolean isEmpty();
}

// Stand-in for the sorted-map node of Firebase's immutable collections (not served): the members
// the app's empty node implements. h/l: left/right child, j/d: smallest/largest node, e: insert,
// i: remove, g: is red, a: copy with another colour and children.
package gb;

import java.util.Comparator;

public interface i_2 {
    Object getKey();

    Object getValue();

    i_2 h();

    i_2 l();

    i_2 j();

    i_2 d();

    i_2 e(Object key, Object value, Comparator<Object> comparator);

    i_2 i(Object key, Comparator<Object> comparator);

    boolean g();

    i_2 a(h_2 color, i_2 left, i_2 right);

    int size();

    boolean isEmpty();
}

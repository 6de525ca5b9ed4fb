// Stand-in for Firebase's sorted-map value node (not served): an immutable binary search tree
// node; inserting and removing return new nodes and leave this one as it is. It does not
// rebalance.
package gb;

import java.util.Comparator;

import app.net.NetworkHelper;

public final class j_2 implements i_2 {
    private final Object key;
    private final Object value;
    private final h_2 color;
    private final i_2 left;
    private final i_2 right;

    public j_2(Object key, Object value) {
        this(key, value, h_2.RED, NetworkHelper.EMPTY_NODE, NetworkHelper.EMPTY_NODE);
    }

    private j_2(Object key, Object value, h_2 color, i_2 left, i_2 right) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.left = left;
        this.right = right;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public i_2 h() {
        return left;
    }

    public i_2 l() {
        return right;
    }

    public i_2 j() {
        return left.isEmpty() ? this : left.j();
    }

    public i_2 d() {
        return right.isEmpty() ? this : right.d();
    }

    public i_2 e(Object key, Object value, Comparator<Object> comparator) {
        int order = comparator.compare(key, this.key);
        if (order < 0)
            return new j_2(this.key, this.value, color, left.e(key, value, comparator), right);
        if (order > 0)
            return new j_2(this.key, this.value, color, left, right.e(key, value, comparator));
        return new j_2(key, value, color, left, right);
    }

    public i_2 i(Object key, Comparator<Object> comparator) {
        int order = comparator.compare(key, this.key);
        if (order < 0)
            return new j_2(this.key, value, color, left.i(key, comparator), right);
        if (order > 0)
            return new j_2(this.key, value, color, left, right.i(key, comparator));
        if (left.isEmpty())
            return right;
        if (right.isEmpty())
            return left;
        i_2 next = right.j();
        return new j_2(next.getKey(), next.getValue(), color, left, right.i(next.getKey(), comparator));
    }

    public boolean g() {
        return color == h_2.RED;
    }

    public i_2 a(h_2 color, i_2 left, i_2 right) {
        return new j_2(key, value, color == null ? this.color : color, left == null ? this.left : left, right == null ? this.right : right);
    }

    public int size() {
        return left.size() + 1 + right.size();
    }

    public boolean isEmpty() {
        return false;
    }
}

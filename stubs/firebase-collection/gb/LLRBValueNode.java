// Stand-in for Firebase's sorted-map value node (not served): an immutable binary search tree
// node; inserting and removing return new nodes and leave this one as it is. It does not
// rebalance.
package gb;

import java.util.Comparator;

import app.net.NetworkHelper;

public final class LLRBValueNode implements LLRBNode {
    private final Object key;
    private final Object value;
    private final NodeColor color;
    private final LLRBNode left;
    private final LLRBNode right;

    public LLRBValueNode(Object key, Object value) {
        this(key, value, NodeColor.RED, NetworkHelper.EMPTY_NODE, NetworkHelper.EMPTY_NODE);
    }

    private LLRBValueNode(Object key, Object value, NodeColor color, LLRBNode left, LLRBNode right) {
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

    public LLRBNode h() {
        return left;
    }

    public LLRBNode l() {
        return right;
    }

    public LLRBNode j() {
        return left.isEmpty() ? this : left.j();
    }

    public LLRBNode d() {
        return right.isEmpty() ? this : right.d();
    }

    /**
     * Insert copies only the path down to the key and keeps every node's colour, so a new node
     * stays red even under a red parent; the library's insert rotates and recolours on the way
     * back up.
     */
    public LLRBNode e(Object key, Object value, Comparator<Object> comparator) {
        int order = comparator.compare(key, this.key);
        if (order < 0)
            return new LLRBValueNode(this.key, this.value, color, left.e(key, value, comparator), right);
        if (order > 0)
            return new LLRBValueNode(this.key, this.value, color, left, right.e(key, value, comparator));
        return new LLRBValueNode(key, value, color, left, right);
    }

    public LLRBNode i(Object key, Comparator<Object> comparator) {
        int order = comparator.compare(key, this.key);
        if (order < 0)
            return new LLRBValueNode(this.key, value, color, left.i(key, comparator), right);
        if (order > 0)
            return new LLRBValueNode(this.key, value, color, left, right.i(key, comparator));
        if (left.isEmpty())
            return right;
        if (right.isEmpty())
            return left;
        LLRBNode next = right.j();
        return new LLRBValueNode(next.getKey(), next.getValue(), color, left, right.i(next.getKey(), comparator));
    }

    public boolean g() {
        return color == NodeColor.RED;
    }

    public LLRBNode a(NodeColor color, LLRBNode left, LLRBNode right) {
        return new LLRBValueNode(key, value, color == null ? this.color : color, left == null ? this.left : left, right == null ? this.right : right);
    }

    public int size() {
        return left.size() + 1 + right.size();
    }

    public boolean isEmpty() {
        return false;
    }
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package hc;

import app.media.FieldEntry;

/** One sort key of a structured query. */
public final class OrderProto {
    /** The sort direction. */
    public enum Direction {
        DIRECTION_UNSPECIFIED, ASCENDING, DESCENDING
    }

    private final FieldEntry field;
    private final Direction direction;

    public OrderProto(FieldEntry field, Direction direction) {
        this.field = field;
        this.direction = direction;
    }

    public FieldEntry v() {
        return field;
    }

    public Direction u() {
        return direction;
    }
}

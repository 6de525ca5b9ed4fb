/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

import com.google.protobuf.Int32Value;

import java.util.ArrayList;
import java.util.List;

/** A structured query: collections read, filter, sort keys, limit and bounds; null for what is unset. */
public final class StructuredQueryProto {
    /** A bound: the sort-key values, and whether it lies before them. */
    public static final class Cursor {
        private final List values;
        private final boolean before;

        public Cursor(List values, boolean before) {
            this.values = values;
            this.before = before;
        }

        public List a() {
            return values;
        }

        public boolean u() {
            return before;
        }
    }

    public final List<CollectionSelector> from = new ArrayList<>();
    public FilterProto where;
    public final List<hc.OrderProto> orderBy = new ArrayList<>();
    public Int32Value limit;
    public Cursor startAt;
    public Cursor endAt;

    public int B() {
        return from.size();
    }

    public CollectionSelector A() {
        return from.get(0);
    }

    public boolean K() {
        return where != null;
    }

    public FilterProto G() {
        return where;
    }

    public int E() {
        return orderBy.size();
    }

    public hc.OrderProto D(int index) {
        return orderBy.get(index);
    }

    public boolean I() {
        return limit != null;
    }

    public Int32Value C() {
        return limit;
    }

    public boolean J() {
        return startAt != null;
    }

    public Cursor F() {
        return startAt;
    }

    public boolean H() {
        return endAt != null;
    }

    public Cursor z() {
        return endAt;
    }
}

/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

import java.util.List;

/** A query filter: a composite, field or unary one. */
public final class q0_2 {
    /** Filters joined by one operator. */
    public static final class Composite {
        private final g0_2 operator;
        private final List<q0_2> filters;

        public Composite(g0_2 operator, List<q0_2> filters) {
            this.operator = operator;
            this.filters = filters;
        }

        public List<q0_2> v() {
            return filters;
        }

        public g0_2 w() {
            return operator;
        }
    }

    private final Object filter;

    /** filter is a Composite, an l0_2 or a w0_2. */
    public q0_2(Object filter) {
        this.filter = filter;
    }

    public p0_2 y() {
        if (filter instanceof Composite) {
            return p0_2.COMPOSITE_FILTER;
        }
        if (filter instanceof l0_2) {
            return p0_2.FIELD_FILTER;
        }
        return filter instanceof w0_2 ? p0_2.UNARY_FILTER : p0_2.FILTERTYPE_NOT_SET;
    }

    public Composite v() {
        return (Composite) filter;
    }

    public l0_2 x() {
        return (l0_2) filter;
    }

    public w0_2 z() {
        return (w0_2) filter;
    }
}

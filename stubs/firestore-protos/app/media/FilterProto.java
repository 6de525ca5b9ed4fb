/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

import java.util.List;

/** A query filter: a composite, field or unary one. */
public final class FilterProto {
    /** Filters joined by one operator. */
    public static final class Composite {
        private final CompositeFilterOperator operator;
        private final List<FilterProto> filters;

        public Composite(CompositeFilterOperator operator, List<FilterProto> filters) {
            this.operator = operator;
            this.filters = filters;
        }

        public List<FilterProto> v() {
            return filters;
        }

        public CompositeFilterOperator w() {
            return operator;
        }
    }

    private final Object filter;

    /** filter is a Composite, an FieldFilterProto or a UnaryFilterProto. */
    public FilterProto(Object filter) {
        this.filter = filter;
    }

    public FilterTypeCase y() {
        if (filter instanceof Composite) {
            return FilterTypeCase.COMPOSITE_FILTER;
        }
        if (filter instanceof FieldFilterProto) {
            return FilterTypeCase.FIELD_FILTER;
        }
        return filter instanceof UnaryFilterProto ? FilterTypeCase.UNARY_FILTER : FilterTypeCase.FILTERTYPE_NOT_SET;
    }

    public Composite v() {
        return (Composite) filter;
    }

    public FieldFilterProto x() {
        return (FieldFilterProto) filter;
    }

    public UnaryFilterProto z() {
        return (UnaryFilterProto) filter;
    }
}

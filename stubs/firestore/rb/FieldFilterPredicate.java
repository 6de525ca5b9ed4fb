/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import model.Document;
import model.MutableDocument;

/**
 * A filter on one field of a found document. A document without the field never matches; numbers
 * compare by value, strings by their order, and other values only for (in)equality.
 */
public final class FieldFilterPredicate implements Predicate<Document> {
    public final tb.FieldPath field;
    public final FilterOperator operator;
    public final Object value;

    private FieldFilterPredicate(tb.FieldPath field, FilterOperator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public static FieldFilterPredicate a(tb.FieldPath field, FilterOperator operator, Object value) {
        return new FieldFilterPredicate(field, operator, value);
    }

    @Override
    public boolean test(Document document) {
        Object current = ((MutableDocument) document).data;
        for (String segment : field.segments) {
            if (!(current instanceof Map) || !((Map) current).containsKey(segment)) {
                return false;
            }
            current = ((Map) current).get(segment);
        }
        switch (operator) {
            case EQUAL:
                return Objects.equals(current, value);
            case NOT_EQUAL:
                return !Objects.equals(current, value);
            case ARRAY_CONTAINS:
                return current instanceof List && ((List) current).contains(value);
            case ARRAY_CONTAINS_ANY:
                if (current instanceof List) {
                    for (Object element : (List) current) {
                        if (((Collection) value).contains(element)) {
                            return true;
                        }
                    }
                }
                return false;
            case IN:
                return ((Collection) value).contains(current);
            case NOT_IN:
                return !((Collection) value).contains(current);
            default:
                // Only numbers and strings can be ordered in this stub; any other value type fails
                // every range filter. Firestore's own field filters also order booleans,
                // timestamps, bytes, references, geo points, arrays and maps against values of the
                // same type.
                Integer order = compare(current, value);
                if (order == null) {
                    return false;
                }
                switch (operator) {
                    case LESS_THAN:
                        return order < 0;
                    case LESS_THAN_OR_EQUAL:
                        return order <= 0;
                    case GREATER_THAN:
                        return order > 0;
                    default:
                        return order >= 0;
                }
        }
    }

    private static Integer compare(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        if (left instanceof String && right instanceof String) {
            return ((String) left).compareTo((String) right);
        }
        return null;
    }
}

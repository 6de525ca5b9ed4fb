/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

/** A field filter's comparison. */
public enum FilterOperator {
    LESS_THAN, LESS_THAN_OR_EQUAL, EQUAL, NOT_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, ARRAY_CONTAINS,
    ARRAY_CONTAINS_ANY, IN, NOT_IN
}

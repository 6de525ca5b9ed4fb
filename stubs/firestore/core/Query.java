/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package core;

import java.util.List;
import java.util.function.Predicate;

import model.Document;
import model.MutableDocument;
import model.ResourcePath;
import model.Subscription;

/**
 * A query over one collection (or, with a collection group, over every collection of that name):
 * a document matches when it is found, sits directly in the collection and passes every filter. A
 * query at a document's path matches that document.
 * Sort order, limit and bounds are kept for the caller.
 */
public final class Query {
    public final ResourcePath path;
    public final String collectionGroup;
    public final List<Predicate<Document>> filters;
    public final List explicitSortOrder;
    public final long limit;
    public final Object limitType;
    public final Object startAt;
    public final Object endAt;

    public Query(ResourcePath path, String collectionGroup, List<Predicate<Document>> filters) {
        this(path, collectionGroup, filters, List.of(), -1, null, null, null);
    }

    public Query(ResourcePath path, List<Predicate<Document>> filters, List explicitSortOrder, long limit,
            Object limitType, Object startAt, Object endAt) {
        this(path, null, filters, explicitSortOrder, limit, limitType, startAt, endAt);
    }

    public Query(ResourcePath path, String collectionGroup, List<Predicate<Document>> filters,
            List explicitSortOrder, long limit, Object limitType, Object startAt, Object endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.explicitSortOrder = explicitSortOrder;
        this.limit = limit;
        this.limitType = limitType;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    public boolean isCollectionGroupQuery() {
        return collectionGroup != null;
    }

    public boolean matches(Document document) {
        if (!document.isFound()) {
            return false;
        }
        List<String> segments = ((MutableDocument) document).key.path.segments;
        if (!isCollectionGroupQuery() && Subscription.isDocumentKey(path)) {
            // A query at a document's path reads that document alone.
            return segments.equals(path.segments);
        }
        boolean inCollection = segments.size() > path.length()
                && segments.subList(0, path.length()).equals(path.segments)
                && (isCollectionGroupQuery() ? segments.get(segments.size() - 2).equals(collectionGroup)
                        : segments.size() == path.length() + 1);
        if (!inCollection) {
            return false;
        }
        for (Predicate<Document> filter : filters) {
            if (!filter.test(document)) {
                return false;
            }
        }
        return true;
    }
}

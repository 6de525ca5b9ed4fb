package app.query;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class QueryResponseData extends EmptyMessage {
    private static final QueryResponseData DEFAULT_INSTANCE = new QueryResponseData();

    static {
        registerDefaultInstance(QueryResponseData.class, DEFAULT_INSTANCE);
    }

    public static QueryResponseData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new QueryResponseData();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new QueryResponse();
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

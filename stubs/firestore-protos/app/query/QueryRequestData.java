package app.query;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class QueryRequestData extends EmptyMessage {
    private static final QueryRequestData DEFAULT_INSTANCE = new QueryRequestData();

    static {
        registerDefaultInstance(QueryRequestData.class, DEFAULT_INSTANCE);
    }

    public static QueryRequestData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new QueryRequestData();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new QueryRequest();
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

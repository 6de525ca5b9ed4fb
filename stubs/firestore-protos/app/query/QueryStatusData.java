package app.query;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class QueryStatusData extends EmptyMessage {
    private static final QueryStatusData DEFAULT_INSTANCE = new QueryStatusData();

    static {
        registerDefaultInstance(QueryStatusData.class, DEFAULT_INSTANCE);
    }

    public static QueryStatusData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new QueryStatusData();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new QueryStatus();
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

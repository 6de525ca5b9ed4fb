package app.query;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class ServiceDefaults extends EmptyMessage {
    private static final ServiceDefaults DEFAULT_INSTANCE = new ServiceDefaults();

    static {
        registerDefaultInstance(ServiceDefaults.class, DEFAULT_INSTANCE);
    }

    public static ServiceDefaults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new ServiceDefaults();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(0);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

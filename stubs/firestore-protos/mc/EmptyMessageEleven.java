package mc;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageEleven extends EmptyMessage {
    private static final EmptyMessageEleven DEFAULT_INSTANCE = new EmptyMessageEleven();

    static {
        registerDefaultInstance(EmptyMessageEleven.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageEleven r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageEleven();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(11);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

package nc;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageTwelve extends EmptyMessage {
    private static final EmptyMessageTwelve DEFAULT_INSTANCE = new EmptyMessageTwelve();

    static {
        registerDefaultInstance(EmptyMessageTwelve.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageTwelve r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageTwelve();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(12);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

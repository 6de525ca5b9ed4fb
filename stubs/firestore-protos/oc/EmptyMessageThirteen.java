package oc;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageThirteen extends EmptyMessage {
    private static final EmptyMessageThirteen DEFAULT_INSTANCE = new EmptyMessageThirteen();

    static {
        registerDefaultInstance(EmptyMessageThirteen.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageThirteen r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageThirteen();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(13);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class w_2 extends EmptyMessage {
    private static final w_2 DEFAULT_INSTANCE = new w_2();

    static {
        registerDefaultInstance(w_2.class, DEFAULT_INSTANCE);
    }

    public static w_2 r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new w_2();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(6);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

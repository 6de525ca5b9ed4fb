package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class p1_2 extends EmptyMessage {
    private static final p1_2 DEFAULT_INSTANCE = new p1_2();

    static {
        registerDefaultInstance(p1_2.class, DEFAULT_INSTANCE);
    }

    public static p1_2 r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new p1_2();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(9);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

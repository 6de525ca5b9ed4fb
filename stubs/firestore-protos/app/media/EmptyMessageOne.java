/*
 * Message with no fields; its default instance, registered when the class loads, is what r()
 * returns.
 */
package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageOne extends EmptyMessage {
    private static final EmptyMessageOne DEFAULT_INSTANCE = new EmptyMessageOne();

    static {
        registerDefaultInstance(EmptyMessageOne.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageOne r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageOne();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(1);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

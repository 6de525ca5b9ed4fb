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
public final class EmptyMessageSix extends EmptyMessage {
    private static final EmptyMessageSix DEFAULT_INSTANCE = new EmptyMessageSix();

    static {
        registerDefaultInstance(EmptyMessageSix.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageSix r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageSix();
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

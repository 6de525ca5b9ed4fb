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
public final class EmptyMessageTen extends EmptyMessage {
    private static final EmptyMessageTen DEFAULT_INSTANCE = new EmptyMessageTen();

    static {
        registerDefaultInstance(EmptyMessageTen.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageTen r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageTen();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(10);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

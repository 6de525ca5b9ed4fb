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
public final class EmptyMessageTwo extends EmptyMessage {
    private static final EmptyMessageTwo DEFAULT_INSTANCE = new EmptyMessageTwo();

    static {
        registerDefaultInstance(EmptyMessageTwo.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageTwo r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageTwo();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(2);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

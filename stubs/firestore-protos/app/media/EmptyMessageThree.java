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
public final class EmptyMessageThree extends EmptyMessage {
    private static final EmptyMessageThree DEFAULT_INSTANCE = new EmptyMessageThree();

    static {
        registerDefaultInstance(EmptyMessageThree.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageThree r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageThree();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(3);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

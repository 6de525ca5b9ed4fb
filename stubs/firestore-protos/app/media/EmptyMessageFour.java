/*
 * Registers one default instance at class load, which r() returns; builders are ServiceFactory(4).
 */
package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageFour extends EmptyMessage {
    private static final EmptyMessageFour DEFAULT_INSTANCE = new EmptyMessageFour();

    static {
        registerDefaultInstance(EmptyMessageFour.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageFour r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageFour();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(4);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

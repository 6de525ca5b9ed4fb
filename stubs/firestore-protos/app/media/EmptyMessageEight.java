/*
 * Registers one default instance at class load, which r() returns; builders are ServiceFactory(8).
 */
package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageEight extends EmptyMessage {
    private static final EmptyMessageEight DEFAULT_INSTANCE = new EmptyMessageEight();

    static {
        registerDefaultInstance(EmptyMessageEight.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageEight r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageEight();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(8);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

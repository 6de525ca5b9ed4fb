/*
 * Registers one default instance at class load, which r() returns; builders are ServiceFactory(9).
 */
package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class EmptyMessageNine extends EmptyMessage {
    private static final EmptyMessageNine DEFAULT_INSTANCE = new EmptyMessageNine();

    static {
        registerDefaultInstance(EmptyMessageNine.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessageNine r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new EmptyMessageNine();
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

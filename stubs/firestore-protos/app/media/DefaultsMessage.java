/*
 * Registers one default instance at class load; its builders are DefaultWrapper objects.
 */
package app.media;

import app.query.EmptyMessage;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class DefaultsMessage extends EmptyMessage {
    private static final DefaultsMessage DEFAULT_INSTANCE = new DefaultsMessage();

    static {
        registerDefaultInstance(DefaultsMessage.class, DEFAULT_INSTANCE);
    }

    public static DefaultsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new DefaultsMessage();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new DefaultWrapper();
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Registers one default instance at class load; its builders are ConfigWrapper objects.
 */
package app.media;

import app.query.EmptyMessage;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class ConfigMessage extends EmptyMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    static {
        registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new ConfigMessage();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ConfigWrapper();
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class i_2 extends EmptyMessage {
    private static final i_2 DEFAULT_INSTANCE = new i_2();

    static {
        registerDefaultInstance(i_2.class, DEFAULT_INSTANCE);
    }

    public static i_2 r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new i_2();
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

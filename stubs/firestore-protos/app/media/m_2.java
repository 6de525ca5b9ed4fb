package app.media;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class m_2 extends EmptyMessage {
    private static final m_2 DEFAULT_INSTANCE = new m_2();

    static {
        registerDefaultInstance(m_2.class, DEFAULT_INSTANCE);
    }

    public static m_2 r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new m_2();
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

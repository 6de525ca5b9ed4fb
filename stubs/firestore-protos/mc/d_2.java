package mc;

import app.query.EmptyMessage;
import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message that the app names but never fills: no fields.
 */
public final class d_2 extends EmptyMessage {
    private static final d_2 DEFAULT_INSTANCE = new d_2();

    static {
        registerDefaultInstance(d_2.class, DEFAULT_INSTANCE);
    }

    public static d_2 r() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new d_2();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new ServiceFactory(11);
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

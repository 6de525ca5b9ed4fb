package app.query;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in base for the Firestore messages that the app names but whose fields no line reads: a
 * protobuf-lite message with no fields. Unknown fields still survive a parse and a write.
 */
public abstract class EmptyMessage extends GeneratedMessageLite {
    protected abstract EmptyMessage create();

    protected abstract GeneratedMessageLite.Builder builder();

    protected abstract EmptyMessage defaultInstance();

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstance(), "\u0000\u0000", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return create();
            case NEW_BUILDER:
                return builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance();
            case GET_PARSER:
                return new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance());
            default:
                throw new UnsupportedOperationException();
        }
    }
}

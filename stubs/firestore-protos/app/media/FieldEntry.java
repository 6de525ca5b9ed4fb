package app.media;

import app.query.EmptyMessage;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stand-in for a Firestore message (a field reference) that the app names: no protobuf fields; its
 * path is held in a plain field for app/bridge/Delegator's filters and sort keys.
 */
public final class FieldEntry extends EmptyMessage {
    private static final FieldEntry DEFAULT_INSTANCE = new FieldEntry();

    public String fieldPath = "";

    public String u() {
        return fieldPath;
    }

    static {
        registerDefaultInstance(FieldEntry.class, DEFAULT_INSTANCE);
    }

    public static FieldEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final EmptyMessage create() {
        return new FieldEntry();
    }

    @Override
    protected final GeneratedMessageLite.Builder builder() {
        return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE) {
        };
    }

    @Override
    protected final EmptyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

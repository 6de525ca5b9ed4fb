package app.query;

import java.util.Objects;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class NamedVersion extends GeneratedMessageLite {
    private static final NamedVersion DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 2;

    public static NamedVersion getDefaultInstance() { return DEFAULT_INSTANCE; }

    private String name_ = "";

    public final String getName() { return name_; }

    public static void setName(NamedVersion o, String s) {
        Objects.requireNonNull(o);
        Objects.requireNonNull(s);
        o.name_ = s;
    }

    private Timestamp version_;

    public final Timestamp getVersion() {
        return version_ == null ? Timestamp.getDefaultInstance() : version_;
    }

    public static void setVersion(NamedVersion o, Timestamp w) {
        Objects.requireNonNull(o);
        o.version_ = w;
    }

    // Generated-message operations, selected by the ordinal of the requested method.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t", new Object[] {"name_", "version_"});
            case 3:
                return new NamedVersion();
            case 4:
                return new QueryBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NamedVersion.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static NamedVersion getDefaultInstanceCopy() { return DEFAULT_INSTANCE; }

    public static QueryBuilder newBuilder() {
        return (QueryBuilder)(DEFAULT_INSTANCE.createBuilder());
    }

    static {
        NamedVersion o = new NamedVersion();
        DEFAULT_INSTANCE = o;
        registerDefaultInstance(NamedVersion.class, o);
    }
}

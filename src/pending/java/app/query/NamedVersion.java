package app.query;

import java.util.Objects;

import mc.a0_2;
import mc.b0_2;
import mc.c0_2;
import mc.g1_2;
import mc.k1_2;
import mc.w1_2;

public final class NamedVersion extends c0_2 {
    private static final NamedVersion DEFAULT_INSTANCE;
    private static volatile g1_2 PARSER;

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

    private w1_2 version_;

    public final w1_2 getVersion() {
        return version_ == null ? w1_2.u() : version_;
    }

    public static void setVersion(NamedVersion o, w1_2 w) {
        Objects.requireNonNull(o);
        o.version_ = w;
    }

    // Generated-message operations, selected by the ordinal of the requested method.
    @Override
    public final Object i(b0_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new k1_2(DEFAULT_INSTANCE, "", new Object[] {"name_", "version_"});
            case 3:
                return new NamedVersion();
            case 4:
                return new QueryBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                g1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (NamedVersion.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new a0_2(DEFAULT_INSTANCE);
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static NamedVersion getDefaultInstanceCopy() { return DEFAULT_INSTANCE; }

    public static QueryBuilder newBuilder() {
        return (QueryBuilder)(DEFAULT_INSTANCE.h());
    }

    static {
        NamedVersion o = new NamedVersion();
        DEFAULT_INSTANCE = o;
        c0_2.p(NamedVersion.class, o);
    }
}

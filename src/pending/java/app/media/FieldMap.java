package app.media;

import app.query.ServiceFactory;

public final class FieldMap extends mc.c0_2 {
    private static final FieldMap DEFAULT_INSTANCE;
    public static final int FIELDS_FIELD_NUMBER = 2;
    private static volatile mc.g1_2 PARSER;
    private mc.j0_2 fields_;

    static {
        FieldMap fieldMap = new FieldMap();
        DEFAULT_INSTANCE = fieldMap;
        mc.c0_2.p(FieldMap.class, fieldMap);
    }

    public FieldMap() {
        this.fields_ = mc.j1_2.H;
    }

    public static FieldMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(mc.b0_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new mc.k1_2(DEFAULT_INSTANCE, "", new Object[]{"fields_", FieldEntry.class});
            case 3:
                return new FieldMap();
            case 4:
                return new ServiceFactory(7);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                mc.g1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (FieldMap.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new mc.a0_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

package app.media;

import app.query.ServiceFactory;

public final class TargetCount extends mc.c0_2 {
    public static final int COUNT_FIELD_NUMBER = 2;
    private static final TargetCount DEFAULT_INSTANCE;
    public static final int TARGET_ID_FIELD_NUMBER = 1;
    private static volatile mc.g1_2 PARSER;
    private int count_;
    private int targetId_;

    static {
        TargetCount fieldMap = new TargetCount();
        DEFAULT_INSTANCE = fieldMap;
        mc.c0_2.p(TargetCount.class, fieldMap);
    }

    public static TargetCount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TargetCount defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getCount() {
        return this.count_;
    }

    public final int getTargetId() {
        return this.targetId_;
    }

    @Override
    public final Object i(mc.b0_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new mc.k1_2(DEFAULT_INSTANCE, "", new Object[]{"targetId_", "count_"});
            case 3:
                return new TargetCount();
            case 4:
                return new ServiceFactory(5);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                mc.g1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (TargetCount.class) {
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

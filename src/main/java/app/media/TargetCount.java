package app.media;

import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class TargetCount extends GeneratedMessageLite {
    public static final int COUNT_FIELD_NUMBER = 2;
    private static final TargetCount DEFAULT_INSTANCE;
    public static final int TARGET_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int count_;
    private int targetId_;

    static {
        TargetCount fieldMap = new TargetCount();
        DEFAULT_INSTANCE = fieldMap;
        GeneratedMessageLite.registerDefaultInstance(TargetCount.class, fieldMap);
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", new Object[]{"targetId_", "count_"});
            case 3:
                return new TargetCount();
            case 4:
                return new ServiceFactory(5);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TargetCount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

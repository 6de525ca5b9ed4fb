package app.media;

import app.query.ServiceFactory;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class FieldMap extends GeneratedMessageLite {
    private static final FieldMap DEFAULT_INSTANCE;
    public static final int FIELDS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private Internal.ProtobufList fields_;

    static {
        FieldMap fieldMap = new FieldMap();
        DEFAULT_INSTANCE = fieldMap;
        GeneratedMessageLite.registerDefaultInstance(FieldMap.class, fieldMap);
    }

    public FieldMap() {
        this.fields_ = emptyProtobufList();
    }

    public static FieldMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0001\u0000\u0002\u001b", new Object[]{"fields_", FieldEntry.class});
            case 3:
                return new FieldMap();
            case 4:
                return new ServiceFactory(7);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FieldMap.class) {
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

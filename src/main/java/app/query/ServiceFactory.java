package app.query;

import app.media.FieldMap;
import app.media.TargetCount;
import app.media.f1_2;
import app.media.i_2;
import app.media.j_2;
import app.media.m_2;
import app.media.p1_2;
import app.media.q1_2;
import app.media.q_2;
import app.media.w_2;

import com.google.protobuf.GeneratedMessageLite;

public final class ServiceFactory extends GeneratedMessageLite.Builder {
    public ServiceFactory(int x) {
        super(select(x));
    }

    // Default instance of the message type that the given index stands for.
    private static GeneratedMessageLite select(int x) {
        return switch (x) {
            case 1 -> i_2.r();
            case 2 -> j_2.r();
            case 3 -> m_2.r();
            case 4 -> q_2.r();
            case 5 -> TargetCount.getDefaultInstance();
            case 6 -> w_2.r();
            case 7 -> FieldMap.getDefaultInstance();
            case 8 -> f1_2.r();
            case 9 -> p1_2.r();
            case 10 -> q1_2.r();
            case 11 -> mc.d_2.r();
            case 12 -> nc.a_2.r();
            case 13 -> oc.a_2.r();
            default -> ServiceDefaults.getDefaultInstance();
        };
    }
}

/*
 * Creates a builder whose prototype message is picked by an integer index. The constructor hands
 * the index to select, which maps each of 1 through 13 to one message type's default instance.
 */
package app.query;

import app.media.FieldMap;
import app.media.TargetCount;
import app.media.EmptyMessageEight;
import app.media.EmptyMessageOne;
import app.media.EmptyMessageTwo;
import app.media.EmptyMessageThree;
import app.media.EmptyMessageNine;
import app.media.EmptyMessageTen;
import app.media.EmptyMessageFour;
import app.media.EmptyMessageSix;

import com.google.protobuf.GeneratedMessageLite;

public final class ServiceFactory extends GeneratedMessageLite.Builder {
    public ServiceFactory(int x) {
        // select is static because it runs before the superclass constructor and cannot touch
        // instance state.
        super(select(x));
    }

    // Default instance of the message type that the given index stands for.
    private static GeneratedMessageLite select(int x) {
        return switch (x) {
            case 1 -> EmptyMessageOne.r();
            case 2 -> EmptyMessageTwo.r();
            case 3 -> EmptyMessageThree.r();
            case 4 -> EmptyMessageFour.r();
            case 5 -> TargetCount.getDefaultInstance();
            case 6 -> EmptyMessageSix.r();
            case 7 -> FieldMap.getDefaultInstance();
            case 8 -> EmptyMessageEight.r();
            case 9 -> EmptyMessageNine.r();
            case 10 -> EmptyMessageTen.r();
            case 11 -> mc.EmptyMessageEleven.r();
            case 12 -> nc.EmptyMessageTwelve.r();
            case 13 -> oc.EmptyMessageThirteen.r();
            // Any unmatched index, such as 0, 14 or -1, lands here and yields the ServiceDefaults
            // default instance.
            default -> ServiceDefaults.getDefaultInstance();
        };
    }
}

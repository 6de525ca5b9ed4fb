/*
 * Abstract composite media source for ads whose only own member is a shared placeholder period id.
 */
package media.ads;

import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public abstract class AbstractAdLoader extends CompositeMediaSource {

    public static final MediaSource.MediaPeriodId EMPTY_LOCK =
            new MediaSource.MediaPeriodId(new Object());
}

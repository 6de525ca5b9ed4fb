package d8;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * ExoPlayer's bandwidth event dispatcher entry (private in the library): a listener (b), the
 * handler it is called on (a), and whether it has been released (c).
 */
public final class HandlerAndListener {
    public final Handler a;
    public final BandwidthMeter.EventListener b;
    public boolean c;

    public HandlerAndListener(Handler handler, BandwidthMeter.EventListener listener) {
        this.a = handler;
        this.b = listener;
    }
}

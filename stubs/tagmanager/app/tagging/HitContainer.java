// Stand-in for a tag manager container's hit side (not served): its context and, once attached,
// the shared hit store.
package app.tagging;

import android.content.Context;

public final class HitContainer {
    public final Context context;
    public HitStore store;

    public HitContainer(Context context) {
        this.context = context;
    }
}

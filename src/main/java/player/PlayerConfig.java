package player;

import android.content.Context;

/** The context a player is set up in. */
public final class PlayerConfig {
    public final Context context;

    public PlayerConfig(Context context) {
        this.context = context;
    }
}

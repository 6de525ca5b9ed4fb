package app.tracking.events;

import java.io.File;

/**
 * Stand-in for the Facebook SDK's suggested-events model. The SDK reads the rules file into its
 * prediction model; the model is not rebuilt here, so load only records that a readable file was given.
 */
public final class RuleModel {
    public static volatile boolean loaded;

    private RuleModel() {
    }

    public static void load(File file) {
        loaded = file.isFile() && file.canRead();
    }
}

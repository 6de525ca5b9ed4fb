package app.ml;

import java.io.File;

import ne.TokenStore;

/**
 * Stand-in for the Facebook SDK's model manager. The SDK downloads the suggested-events rules model
 * into its directory; nothing is downloaded here, so the file is there only if it was put there.
 */
public final class ModelFileProvider {
    private ModelFileProvider() {
    }

    public static File getModelFile() {
        File file = new File(TokenStore.directory, "suggested_events_rules");
        return file.isFile() ? file : null;
    }
}

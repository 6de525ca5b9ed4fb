// Stand-in for the tag manager's preview state (not served): off unless a preview was started.
package app.tagging;

public final class PreviewMode {
    private static final PreviewMode INSTANCE = new PreviewMode();

    public volatile boolean preview;

    public static PreviewMode getInstance() {
        return INSTANCE;
    }

    public boolean isPreview() {
        return preview;
    }
}

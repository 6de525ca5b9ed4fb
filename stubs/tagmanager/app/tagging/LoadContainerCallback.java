// Stand-in for the tag manager's container-load callback interface (not served).
package app.tagging;

public interface LoadContainerCallback {
    void onContainerLoaded(boolean success, String name);
}

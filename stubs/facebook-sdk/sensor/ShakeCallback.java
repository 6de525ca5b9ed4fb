package sensor;

/** Stand-in for the Facebook SDK's shake listener, which ShakeDetector calls on a shake. */
public interface ShakeCallback {
    void onShake();
}

package manifest;

/** A SmoothStreaming manifest's header: version, time scale, duration and whether it is live. */
public final class StreamManifest {
    public final String baseUri;
    public final int majorVersion;
    public final int minorVersion;
    public final long timeScale;
    public final long duration;
    public final boolean isLive;

    public StreamManifest(String baseUri, int majorVersion, int minorVersion, long timeScale, long duration, boolean isLive) {
        this.baseUri = baseUri;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timeScale = timeScale;
        this.duration = duration;
        this.isLive = isLive;
    }
}

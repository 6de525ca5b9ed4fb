package app.codec;

public final class PlaybackTimestamp {
    public long startTimeUs;
    public long framesWritten;
    public boolean initialized;

    // Duration of the frames written past the first 529, added to the start time.
    public final long getPlayoutTimeUs(long sampleRate) {
        // E.g. 48529 frames at 48000 gives 1000000 us. Fewer than 529 frames gives 0, and a
        // sampleRate of 0 throws ArithmeticException.
        return Math.max(0L, (this.framesWritten - 529) * 1000000 / sampleRate) + this.startTimeUs;
    }
}

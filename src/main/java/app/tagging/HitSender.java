package app.tagging;

/** Where the tag scripts send their pixel hits. */
public interface HitSender {
}

package callbacks;

/** What a registration's events are handed to. */
public interface Callback {
}

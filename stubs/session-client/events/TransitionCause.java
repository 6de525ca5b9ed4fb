// Stand-in for the cause a session client gives a state change (library not identified).
package events;

public final class TransitionCause {
    public static final TransitionCause defaultCause = new TransitionCause();
}

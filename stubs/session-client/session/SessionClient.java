// Stand-in for a session client (library not identified, not served): whether it is active, and
// the state and cause of its last transition.
package session;

import events.TransitionCause;

public final class SessionClient {
    public volatile boolean active;
    public SessionState state = SessionState.Active;
    public TransitionCause cause;

    public boolean isActive() {
        return active;
    }

    public void transitionTo(SessionState state, TransitionCause cause) {
        this.state = state;
        this.cause = cause;
    }
}

// Stand-in for a session client's states (library not identified, not served).
package session;

public enum SessionState {
    Initial,
    Active
}

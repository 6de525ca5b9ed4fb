// Stand-in for play services' queued completion listener (internal there): the listener and
// the lock it is read under.
package tasks;

public final class ListenerEntry {
    public final Object lock = new Object();
    public CompletionListener listener;

    public ListenerEntry(CompletionListener listener) {
        this.listener = listener;
    }
}

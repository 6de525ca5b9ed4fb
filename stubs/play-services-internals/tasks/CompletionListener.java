// Stand-in for play services' task completion listener (internal there).
package tasks;

public interface CompletionListener {
    void onComplete();
}

// Stand-in for Material's bottom-sheet settling runnable holder (private there): settleTo posts
// one settling step for the target state; a step still pending is not posted again.
package sheets;

import java.util.concurrent.Executor;

import app.tagging.DispatchTask;

public final class SettlingTracker {
    public final Object behavior;
    public final Executor poster;
    public int targetState;
    public boolean pending;

    public SettlingTracker(Object behavior, Executor poster) {
        this.behavior = behavior;
        this.poster = poster;
    }

    public void settleTo(int state) {
        targetState = state;
        if (pending)
            return;
        pending = true;
        poster.execute(new DispatchTask(this, 7));
    }
}

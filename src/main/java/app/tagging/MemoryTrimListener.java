/*
 * Memory-trim callback that ignores configuration changes and low-memory notices, and on the
 * UI-hidden trim level queues a DispatchTask on the owning manager's executor.
 */
package app.tagging;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimListener implements ComponentCallbacks2 {

    public final ContainerManager owner;

    public MemoryTrimListener(ContainerManager containermanager) {
        owner = containermanager;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        if (i == 20)
            owner.executor.execute(new DispatchTask(this, 3));
    }
}

// Stand-in for the tag manager client (not served): its executor and service binding; it
// trims on UI hide through a MemoryTrimListener, and records which containers loaded.
package app.tagging;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ContainerManager {
    public final Executor executor;
    public final ServiceBinding serviceBinding;
    public final Map<String, Boolean> loadedContainers = new ConcurrentHashMap<>();

    public ContainerManager(Context context, Executor executor, ServiceBinding serviceBinding) {
        this.executor = executor;
        this.serviceBinding = serviceBinding;
        context.registerComponentCallbacks(new MemoryTrimListener(this));
    }

    public void onContainerLoaded(boolean success, String name) {
        loadedContainers.put(name, success);
    }
}

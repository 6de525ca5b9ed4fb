/*
 * Bundles what each new image job needs into one immutable value: all seven fields are final and
 * set only by the constructor.
 */
package engine;

import androidx.core.util.Pools;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** A new image job: the executors it runs on, its callbacks and the pool it returns to. */
public final class JobTemplate {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor sourceUnlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final JobCallback callback;
    public final ReleaseCallback releaseCallback;
    /**
     * This is a raw Pools.Pool, so the type of its elements is not checked at compile time.
     */
    public final Pools.Pool pool;

    /**
     * The first four parameters are all TaskExecutor, so swapping two of them still compiles; keep
     * the order disk cache, source, unlimited source, animation.
     */
    public JobTemplate(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor sourceUnlimitedExecutor,
                       TaskExecutor animationExecutor, JobCallback callback, ReleaseCallback releaseCallback, Pools.Pool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.callback = callback;
        this.releaseCallback = releaseCallback;
        this.pool = pool;
    }
}

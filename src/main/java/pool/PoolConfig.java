package pool;

/** A pool's size. */
public final class PoolConfig {
    public final int size;

    public PoolConfig(int size) {
        this.size = size;
    }
}

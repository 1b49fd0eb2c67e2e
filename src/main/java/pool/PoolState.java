package pool;

/** Whether a pooled object is in its pool; FactoryPools sets it on acquire and release. */
public interface PoolState {
    void setRecycled(boolean isRecycled);
}

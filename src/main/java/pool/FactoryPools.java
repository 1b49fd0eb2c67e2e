/*
 * Wraps androidx Pools so that acquire never returns null. When the backing pool is empty, a
 * Factory creates a new instance, and a Resetter runs on each release. Objects that implement
 * Poolable have their PoolState marked released on release and not released on acquire.
 * createFixedPool builds pools of Poolable objects with no reset step. createListPool builds pools
 * of ArrayLists that are cleared when they come back. Both are backed by SynchronizedPool, so the
 * delegate serializes access from several threads.
 */
package pool;

import androidx.core.util.Pools;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    public interface Poolable {
        PoolState getPoolState();
    }


    public interface Factory<T> {
        T create();
    }

    /**
     * One shared instance serves every element type, since reset ignores its argument.
     */
    private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    private static <T extends Poolable> Pools.Pool<T> createBoundedPool(Pools.Pool<T> pool, Factory<T> factory) {
        return createPool(pool, factory, noopResetter());
    }

    private static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noopResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }

    /**
     * The pool holds at most maxSize idle objects. SynchronizedPool rejects a maxSize of zero or
     * less with IllegalArgumentException.
     */
    public static <T extends Poolable> Pools.Pool<T> createFixedPool(int maxSize, Factory<T> factory) {
        Pools.Pool<T> delegate = new Pools.SynchronizedPool<>(maxSize);
        return createBoundedPool(delegate, factory);
    }

    public static <T> Pools.Pool<List<T>> createListPool() {
        // The default pool keeps up to 20 idle lists.
        return createListPoolWithCapacity(20);
    }

    public static <T> Pools.Pool<List<T>> createListPoolWithCapacity(int maxCapacity) {
        return createPool(
                new Pools.SynchronizedPool<List<T>>(maxCapacity),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing on release means an acquired list is always empty, whether it
                        // is new or reused.
                        object.clear();
                    }
                });
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pools.Pool<T> delegate;

        FactoryPool(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                // Pool was empty, so a fresh instance is made
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                }
            }
            // Reused and newly created objects alike are marked not released before they are
            // handed out.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setRecycled(true /*isReleased*/);
            }
            // The state change and reset happen even when the delegate refuses the instance.
            resetter.reset(instance);
            // The delegate returns false when it is already full, and the instance is then not
            // kept.
            return delegate.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";
}

/*
 * Wraps an androidx Pools.Pool so that acquire always returns an instance, using a Factory when
 * the wrapped pool is empty, and runs a Resetter on every object before giving it back on release.
 * Objects that implement Poolable carry a StateVerifier, which acquire marks as not released and
 * release marks as released. The static helpers build SynchronizedPool-backed pools: one for
 * Poolable types with a no-op resetter, and one for lists that clears each list on release, with a
 * default size of 20.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools;

    /**
     * 类FactoryPools
     * 一个默认的Pool生产工厂类
     */
    public final class FactoryPools {
        /**
         * Instances must return a non-null StateVerifier, since acquire and release call
         * setReleased on it without a check.
         */
        public interface Poolable {
            @NonNull
            StateVerifier getPoolableState();
        }

        /**
         * Pool需要新的实例时的创建回调接口
         */
        public interface Factory<T> {
            /**
             * Called by FactoryPool.acquire whenever the wrapped pool has nothing cached.
             */
            T create();
        }

        /**
         * Runs on each released object before it is offered to the wrapped pool, so it is reset
         * even when the pool is full and discards it.
         */
        public interface Resetter<T> {
            void reset(@NonNull T object);
        }

        /**
         * One shared no-op instance. emptyResetter casts it to any T, which works because reset
         * never uses its argument.
         */
        public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
            @Override
            public void reset(@NonNull Object object) {
                // Do nothing.
            }
        };

        /**
         * 创建一个Pool，使用默认的空Resetter
         */
        @NonNull
        public static <T extends Poolable> Pools.Pool<T> create(
                @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
            // Limited to Poolable types. These get release tracking through their StateVerifier
            // but no resetting of their fields.
            return createWithResetter(pool, factory, FactoryPools.<T>emptyResetter());
        }

        /**
         * 通过传入的Pool、Factory和Resetter创建一个Pool
         */
        @NonNull
        public static <T> Pools.Pool<T> createWithResetter(@NonNull Pools.Pool<T> pool,
                                                    @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            return new FactoryPool<T>(pool, factory, resetter);
        }

        @SuppressWarnings("unchecked")
        public static <T> Resetter<T> emptyResetter() {
            return (Resetter<T>) EMPTY_RESETTER;
        }

        /**
         * 创建指定最大容量的Pool
         */
        @NonNull
        public static <T extends Poolable> Pools.Pool<T> createBounded(int maxPoolSize,
                                                                @NonNull Factory<T> factory) {
            // The SynchronizedPool receives maxPoolSize, and FactoryPool adds creation on a cache
            // miss, so callers always get an instance back.
            return create(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
        }

        @NonNull
        public static <T> Pools.Pool<List<T>> createDefaultListPool() {
            // createListPool with room for 20 lists.
            return createListPool(20);
        }

        @NonNull
        public static <T> Pools.Pool<List<T>> createListPool(int maxPoolSize) {
            // New lists come from the factory as empty ArrayLists, and released lists are cleared,
            // so an acquired list is always empty.
            return createWithResetter(
                    new Pools.SynchronizedPool<List<T>>(maxPoolSize),
                    new Factory<List<T>>() {
                        @Override
                        public List<T> create() {
                            return new ArrayList<T>();
                        }
                    },
                    new Resetter<List<T>>() {
                        @Override
                        public void reset(@NonNull List<T> object) {
                            object.clear();
                        }
                    }
            );
        }

        /**
         * Wrap a {@link Pools.Pool} implementation and add the ability to create new instances if there are
         * none cached.
         *
         * @param <T> The type of data being pooled.
         */
        public static final class FactoryPool<T> implements Pools.Pool<T> {
            @NonNull
            public final Factory<T> factory;
            @NonNull
            public final Resetter<T> resetter;
            @NonNull
            public final Pools.Pool<T> pool;

            public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                        @NonNull Resetter<T> resetter) {
                this.pool = pool;
                this.factory = factory;
                this.resetter = resetter;
            }

            // 从池中取出实例，池中没有时由factory新建
            @Override
            public T acquire() {
                // The wrapped pool returns null when it holds nothing. The factory then builds a
                // fresh object, logged only when verbose logging is enabled for TAG.
                T result = pool.acquire();
                if (result == null) {
                    result = factory.create();
                    if (Log.isLoggable(TAG, Log.VERBOSE)) {
                        Log.v(TAG, "Created new " + result.getClass());
                    }
                }
                // Runs for both reused and newly created objects, so every acquired Poolable is
                // marked as in use.
                if (result instanceof Poolable) {
                    ((Poolable) result).getPoolableState().setReleased(false /*isReleased*/);
                }
                return result;
            }

            // 重置实例后归还到池中
            @Override
            @SuppressWarnings("unchecked")
            public boolean release(@NonNull T instance) {
                if (instance instanceof Poolable) {
                    ((Poolable) instance).getPoolableState().setReleased(true /*isReleased*/);
                }
                resetter.reset(instance);
                // Returns the wrapped pool's answer. A full SynchronizedPool returns false and
                // does not keep the instance.
                return pool.release(instance);
            }
        }

        /**
         * Tag for the verbose log of newly created instances in acquire.
         */
        private static final String TAG = "FactoryPools";
    }

// Stand-in for the paging library's PagedList (not served by any registry): pages are appended on demand.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {
    private final DataSource<?, T> dataSource;
    private final Config config;
    private final Executor mainThreadExecutor;
    private final Executor backgroundThreadExecutor;
    private final BoundaryCallback<T> boundaryCallback;
    private final ArrayList<T> storage;
    private final ArrayList<WeakReference<Callback>> callbacks = new ArrayList<>();
    private final boolean immutable;
    private volatile boolean detached;
    private volatile Thread constructingThread;
    private boolean initialized;
    private boolean hasMore;
    private boolean loadingAfter;
    private boolean zeroDispatched;
    private boolean frontDispatched;
    private boolean endDispatched;
    private int lastLoad;

    PagedList(DataSource<?, T> dataSource, Executor mainThreadExecutor, Executor backgroundThreadExecutor,
              BoundaryCallback<T> boundaryCallback, Config config) {
        this.dataSource = dataSource;
        this.config = config;
        this.mainThreadExecutor = mainThreadExecutor;
        this.backgroundThreadExecutor = backgroundThreadExecutor;
        this.boundaryCallback = boundaryCallback;
        this.storage = new ArrayList<>();
        this.immutable = false;
        if (dataSource.isInvalid()) {
            detach();
            return;
        }
        constructingThread = Thread.currentThread();
        dataSource.dispatchLoadInitial(config.initialLoadSizeHint, config.pageSize,
                config.enablePlaceholders, new DataSource.Receiver<T>() {
                    @Override
                    public void onInitial(final List<T> data, final boolean more) {
                        if (constructingThread == Thread.currentThread()) {
                            applyInitial(data, more, false);
                        } else {
                            PagedList.this.mainThreadExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    applyInitial(data, more, true);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAppend(List<T> data, boolean more) {
                    }
                });
        constructingThread = null;
        if (initialized) {
            dispatchBoundaryCallbacks();
        }
    }

    private PagedList(PagedList<T> source) {
        this.dataSource = source.dataSource;
        this.config = source.config;
        this.mainThreadExecutor = source.mainThreadExecutor;
        this.backgroundThreadExecutor = source.backgroundThreadExecutor;
        this.boundaryCallback = null;
        this.storage = new ArrayList<>(source.storage);
        this.immutable = true;
        this.detached = true;
        this.initialized = true;
    }

    private void applyInitial(List<T> data, boolean more, boolean notify) {
        if (initialized || detached) {
            return;
        }
        initialized = true;
        hasMore = more;
        int count = data == null ? 0 : data.size();
        if (count > 0) {
            storage.addAll(data);
        }
        if (notify) {
            if (count > 0) {
                notifyInserted(0, count);
            }
            dispatchBoundaryCallbacks();
        }
    }

    private void dispatchBoundaryCallbacks() {
        if (boundaryCallback == null) {
            return;
        }
        if (storage.isEmpty()) {
            if (!hasMore && !zeroDispatched) {
                zeroDispatched = true;
                final BoundaryCallback<T> callback = boundaryCallback;
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onZeroItemsLoaded();
                    }
                });
            }
            return;
        }
        // The front item is reported once anything is loaded, whatever the access position; the
        // library reports it only when no earlier page remains and access comes within the
        // prefetch distance of it.
        if (!frontDispatched) {
            frontDispatched = true;
            final T first = storage.get(0);
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    boundaryCallback.onItemAtFrontLoaded(first);
                }
            });
        }
        if (!hasMore && !endDispatched && lastLoad >= storage.size() - 1 - config.prefetchDistance) {
            endDispatched = true;
            final T last = storage.get(storage.size() - 1);
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    boundaryCallback.onItemAtEndLoaded(last);
                }
            });
        }
    }

    @Override
    public T get(int index) {
        T item = storage.get(index);
        lastLoad = index;
        return item;
    }

    /**
     * Counts only loaded items; with placeholders on and a total count given, the library's list
     * also counts null placeholders, which never happens here.
     */
    @Override
    public int size() {
        return storage.size();
    }

    /**
     * Only appends: coming near the start loads nothing, whereas the library's list also loads
     * earlier pages through loadBefore.
     */
    public void loadAround(int index) {
        if (index < 0 || index >= storage.size() + 1) {
            return;
        }
        lastLoad = index;
        if (!initialized || detached || immutable) {
            return;
        }
        if (index >= storage.size() - config.prefetchDistance) {
            if (hasMore) {
                scheduleAppend();
            } else {
                dispatchBoundaryCallbacks();
            }
        }
    }

    private void scheduleAppend() {
        if (loadingAfter) {
            return;
        }
        loadingAfter = true;
        final int loaded = storage.size();
        backgroundThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                dataSource.dispatchLoadAfter(loaded, config.pageSize, new DataSource.Receiver<T>() {
                    @Override
                    public void onInitial(List<T> data, boolean more) {
                    }

                    @Override
                    public void onAppend(final List<T> data, final boolean more) {
                        mainThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                applyAppend(data, more);
                            }
                        });
                    }
                });
            }
        });
    }

    private void applyAppend(List<T> data, boolean more) {
        loadingAfter = false;
        if (detached) {
            return;
        }
        hasMore = more;
        int start = storage.size();
        int count = data == null ? 0 : data.size();
        if (count > 0) {
            storage.addAll(data);
            notifyInserted(start, count);
        }
        if (!hasMore) {
            dispatchBoundaryCallbacks();
        } else if (lastLoad >= storage.size() - config.prefetchDistance) {
            scheduleAppend();
        }
    }

    private void notifyInserted(int position, int count) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback callback = callbacks.get(i).get();
            if (callback == null) {
                callbacks.remove(i);
            } else {
                callback.onInserted(position, count);
            }
        }
    }

    public List<T> snapshot() {
        if (immutable) {
            return this;
        }
        return new PagedList<>(this);
    }

    public Config getConfig() {
        return config;
    }

    public DataSource<?, T> getDataSource() {
        return dataSource;
    }

    public boolean isDetached() {
        return detached || dataSource.isInvalid();
    }

    public void detach() {
        detached = true;
    }

    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        if (previousSnapshot != null && previousSnapshot != this) {
            int oldSize = previousSnapshot.size();
            int newSize = size();
            if (newSize > oldSize) {
                callback.onInserted(oldSize, newSize - oldSize);
            }
        }
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).get() == null) {
                callbacks.remove(i);
            }
        }
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(Callback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback current = callbacks.get(i).get();
            if (current == null || current == callback) {
                callbacks.remove(i);
            }
        }
    }

    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    /** The name that shrunk builds give to {@link Callback}. */
    public abstract static class c extends Callback {
    }

    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private int initialLoadSizeHint = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            /**
             * No check ties prefetch distance to placeholders here; the library rejects a prefetch
             * distance of 0 when placeholders are disabled.
             */
            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                if (prefetchDistance < 0) {
                    prefetchDistance = pageSize;
                }
                if (initialLoadSizeHint < 0) {
                    initialLoadSizeHint = pageSize * 3;
                }
                return new Config(pageSize, prefetchDistance, enablePlaceholders, initialLoadSizeHint);
            }
        }
    }

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;
        private final Config config;
        private Executor notifyExecutor;
        private Executor fetchExecutor;
        private BoundaryCallback<Value> boundaryCallback;

        public Builder(DataSource<Key, Value> dataSource, Config config) {
            if (dataSource == null) {
                throw new IllegalArgumentException("DataSource may not be null");
            }
            if (config == null) {
                throw new IllegalArgumentException("Config may not be null");
            }
            this.dataSource = dataSource;
            this.config = config;
        }

        public Builder(DataSource<Key, Value> dataSource, int pageSize) {
            this(dataSource, new Config.Builder().setPageSize(pageSize).build());
        }

        public Builder<Key, Value> setNotifyExecutor(Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        public Builder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        public Builder<Key, Value> setBoundaryCallback(BoundaryCallback<Value> boundaryCallback) {
            this.boundaryCallback = boundaryCallback;
            return this;
        }

        public PagedList<Value> build() {
            // A missing executor falls back to ArchTaskExecutor's main or IO executor; the
            // library's builder throws IllegalArgumentException when either is unset.
            Executor notify = notifyExecutor != null ? notifyExecutor : ArchTaskExecutor.getMainThreadExecutor();
            Executor fetch = fetchExecutor != null ? fetchExecutor : ArchTaskExecutor.getIOThreadExecutor();
            return new PagedList<>(dataSource, notify, fetch, boundaryCallback, config);
        }
    }
}

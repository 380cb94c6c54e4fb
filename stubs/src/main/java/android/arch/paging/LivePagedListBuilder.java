// Stand-in for the paging library's LivePagedListBuilder (not served by any registry).
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;
    /**
     * Always the IO executor here: the library's builder also has setFetchExecutor to replace it
     * and setInitialLoadKey to start from a key, neither of which this stub offers.
     */
    private final Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(config, boundaryCallback, dataSourceFactory,
                ArchTaskExecutor.getMainThreadExecutor(), fetchExecutor);
    }

    /** Builds a new PagedList on the fetch executor whenever it becomes active or its source is invalidated. */
    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final PagedList.Config config;
        private final PagedList.BoundaryCallback<Value> boundaryCallback;
        private final DataSource.Factory<Key, Value> factory;
        private final Executor notifyExecutor;
        private final Executor fetchExecutor;
        private final AtomicBoolean invalid = new AtomicBoolean(true);
        private final AtomicBoolean computing = new AtomicBoolean(false);
        private PagedList<Value> list;
        private DataSource<Key, Value> dataSource;
        private final DataSource.InvalidatedCallback callback = new DataSource.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                notifyExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        invalid.set(true);
                        if (hasActiveObservers()) {
                            fetchExecutor.execute(refresh);
                        }
                    }
                });
            }
        };
        private final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                boolean computed;
                do {
                    computed = false;
                    if (computing.compareAndSet(false, true)) {
                        try {
                            PagedList<Value> value = null;
                            while (invalid.compareAndSet(true, false)) {
                                computed = true;
                                value = compute();
                            }
                            if (computed) {
                                postValue(value);
                            }
                        } finally {
                            computing.set(false);
                        }
                    }
                } while (computed && invalid.get());
            }
        };

        PagedListLiveData(PagedList.Config config, PagedList.BoundaryCallback<Value> boundaryCallback,
                          DataSource.Factory<Key, Value> factory, Executor notifyExecutor, Executor fetchExecutor) {
            this.config = config;
            this.boundaryCallback = boundaryCallback;
            this.factory = factory;
            this.notifyExecutor = notifyExecutor;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        protected void onActive() {
            if (invalid.get()) {
                fetchExecutor.execute(refresh);
            }
        }

        private PagedList<Value> compute() {
            do {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(callback);
                }
                dataSource = factory.create();
                dataSource.addInvalidatedCallback(callback);
                // Each new list starts from the first page; the library instead passes the old
                // list's last key as the initial key, so a refresh resumes near the old position.
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setBoundaryCallback(boundaryCallback)
                        .build();
            } while (list.isDetached());
            return list;
        }
    }
}

// Stand-in for the paging library's PageKeyedDataSource (not served by any registry).
package android.arch.paging;

import java.util.List;

public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {
    private final Object keyLock = new Object();
    private Key nextKey;
    private Key previousKey;

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, int position, int totalCount, Key previousPageKey,
                                      Key nextPageKey);

        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    /**
     * Never called in this stub, which loads only forward and stores previousKey without reading
     * it; the library calls it to load pages before the first.
     */
    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    private Key getNextKey() {
        synchronized (keyLock) {
            return nextKey;
        }
    }

    private void setKeys(Key previous, Key next) {
        synchronized (keyLock) {
            previousKey = previous;
            nextKey = next;
        }
    }

    @Override
    void dispatchLoadInitial(int loadSize, int pageSize, boolean enablePlaceholders,
                             final Receiver<Value> receiver) {
        loadInitial(new LoadInitialParams<Key>(loadSize, enablePlaceholders), new LoadInitialCallback<Key, Value>() {
            private boolean done;

            @Override
            public void onResult(List<Value> data, int position, int totalCount, Key previousPageKey, Key nextPageKey) {
                // position and totalCount are ignored here, so no placeholders appear, unlike the
                // library.
                onResult(data, previousPageKey, nextPageKey);
            }

            @Override
            public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                // Repeat or late results are dropped silently; the library throws on a second
                // onResult.
                if (done || isInvalid()) {
                    return;
                }
                done = true;
                setKeys(previousPageKey, nextPageKey);
                receiver.onInitial(data, nextPageKey != null);
            }
        });
    }

    @Override
    void dispatchLoadAfter(int loadedCount, int pageSize, final Receiver<Value> receiver) {
        Key key = getNextKey();
        if (key == null) {
            receiver.onAppend(java.util.Collections.<Value>emptyList(), false);
            return;
        }
        loadAfter(new LoadParams<>(key, pageSize), new LoadCallback<Key, Value>() {
            private boolean done;

            @Override
            public void onResult(List<Value> data, Key adjacentPageKey) {
                if (done || isInvalid()) {
                    return;
                }
                done = true;
                synchronized (keyLock) {
                    nextKey = adjacentPageKey;
                }
                receiver.onAppend(data, adjacentPageKey != null);
            }
        });
    }
}

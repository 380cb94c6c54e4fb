// Stand-in for the paging library's DataSource (not served by any registry).
package android.arch.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean(false);
    private final CopyOnWriteArrayList<InvalidatedCallback> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    DataSource() {
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    /**
     * Only create is offered; the library's Factory also has map and mapByPage, which this stub
     * lacks.
     */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public void addInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        invalidatedCallbacks.add(onInvalidatedCallback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        invalidatedCallbacks.remove(onInvalidatedCallback);
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : invalidatedCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    /** Receives pages for a PagedList; hasMore tells whether a further page may follow. */
    interface Receiver<V> {
        void onInitial(List<V> data, boolean hasMore);

        void onAppend(List<V> data, boolean hasMore);
    }

    abstract void dispatchLoadInitial(int loadSize, int pageSize, boolean enablePlaceholders,
                                      Receiver<Value> receiver);

    abstract void dispatchLoadAfter(int loadedCount, int pageSize, Receiver<Value> receiver);
}

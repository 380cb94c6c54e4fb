// Stand-in for the paging library's PositionalDataSource (not served by any registry).
package android.arch.paging;

import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {
    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize,
                                 boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);

        public abstract void onResult(List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    private volatile int totalCount = -1;

    @Override
    void dispatchLoadInitial(final int loadSize, int pageSize, boolean enablePlaceholders,
                             final Receiver<T> receiver) {
        // The requested start position is always 0 here, whereas the library derives it from the
        // requested initial key and the page size.
        loadInitial(new LoadInitialParams(0, loadSize, pageSize, enablePlaceholders), new LoadInitialCallback<T>() {
            private boolean done;

            @Override
            public void onResult(List<T> data, int position, int total) {
                // A second onResult call is dropped silently here, whereas the library throws
                // IllegalStateException. The library's checks on the position, total count and
                // emptiness of the initial result are also skipped.
                if (done || isInvalid()) {
                    return;
                }
                done = true;
                totalCount = total;
                receiver.onInitial(data, position + data.size() < total);
            }

            @Override
            public void onResult(List<T> data, int position) {
                if (done || isInvalid()) {
                    return;
                }
                done = true;
                receiver.onInitial(data, !data.isEmpty());
            }
        });
    }

    @Override
    void dispatchLoadAfter(final int loadedCount, int pageSize, final Receiver<T> receiver) {
        int size = pageSize;
        if (totalCount >= 0) {
            size = Math.min(pageSize, totalCount - loadedCount);
            if (size <= 0) {
                receiver.onAppend(java.util.Collections.<T>emptyList(), false);
                return;
            }
        }
        loadRange(new LoadRangeParams(loadedCount, size), new LoadRangeCallback<T>() {
            private boolean done;

            @Override
            public void onResult(List<T> data) {
                if (done || isInvalid()) {
                    return;
                }
                done = true;
                boolean more = !data.isEmpty() && (totalCount < 0 || loadedCount + data.size() < totalCount);
                receiver.onAppend(data, more);
            }
        });
    }
}

// Stand-in for the paging library's PagedListAdapter (not served by any registry).
package android.arch.paging;

import android.support.v7.recyclerview.extensions.AsyncDifferConfig;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Feeds a PagedList to a RecyclerView and diffs the old and new snapshots whenever a different
 * list is submitted. In this stub the diff runs synchronously on the thread that calls submitList.
 * The paging library instead computes it on a background executor and posts the result back to the
 * main thread.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> pagedList;
    private int maxScheduledGeneration;

    private final PagedList.Callback pagedListCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count, null);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Only the diff callback is taken from the config and its background executor is ignored,
     * whereas the library runs the diff on that executor.
     */
    protected PagedListAdapter(AsyncDifferConfig<T> config) {
        this.diffCallback = config.getDiffCallback();
    }

    public void submitList(final PagedList<T> newList) {
        if (newList == pagedList) {
            return;
        }
        final int generation = ++maxScheduledGeneration;
        PagedList<T> previous = pagedList;
        if (newList == null) {
            int removedCount = getItemCount();
            if (pagedList != null) {
                pagedList.removeWeakCallback(pagedListCallback);
                pagedList = null;
            }
            notifyItemRangeRemoved(0, removedCount);
            return;
        }
        if (pagedList == null) {
            pagedList = newList;
            newList.addWeakCallback(null, pagedListCallback);
            notifyItemRangeInserted(0, newList.size());
            return;
        }
        previous.removeWeakCallback(pagedListCallback);
        final List<T> oldSnapshot = previous.snapshot();
        final List<T> newSnapshot = newList.snapshot();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldSnapshot.size();
            }

            @Override
            public int getNewListSize() {
                return newSnapshot.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldSnapshot.get(oldItemPosition);
                T newItem = newSnapshot.get(newItemPosition);
                if (oldItem == newItem) {
                    return true;
                }
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldSnapshot.get(oldItemPosition);
                T newItem = newSnapshot.get(newItemPosition);
                if (oldItem == newItem) {
                    return true;
                }
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return diffCallback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                T oldItem = oldSnapshot.get(oldItemPosition);
                T newItem = newSnapshot.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return null;
                }
                return diffCallback.getChangePayload(oldItem, newItem);
            }
        });
        if (generation != maxScheduledGeneration) {
            return;
        }
        pagedList = newList;
        result.dispatchUpdatesTo(this);
        newList.addWeakCallback(newSnapshot, pagedListCallback);
    }

    protected T getItem(int position) {
        if (pagedList == null) {
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        }
        pagedList.loadAround(position);
        return pagedList.get(position);
    }

    @Override
    public int getItemCount() {
        return pagedList == null ? 0 : pagedList.size();
    }
}

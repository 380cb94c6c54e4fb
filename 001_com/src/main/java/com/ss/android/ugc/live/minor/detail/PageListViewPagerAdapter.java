/*
 * Feeds a FragmentStatePagerAdapter from a Paging PagedList, showing only items for which the
 * predicate does not return true. setList(PagedList) registers a change callback, and every later
 * change refilters the whole list through PagedDataFilter, which also refills two index maps
 * shared with the adapter so rawPos and desPos can translate between pager positions and PagedList
 * indexes. getItem asks the PagedList to load around the requested index before a subclass builds
 * the fragment. Since getItemPosition returns POSITION_NONE, each data change rebuilds the pages,
 * except that after an insert destroyItem spares the current page once.
 */
package com.ss.android.ugc.live.minor.detail;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.paging.PagedList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PageListViewPagerAdapter<T> extends FragmentStatePagerAdapter implements LifecycleObserver {
    private PagedList<T> pagedList;
    private List<T> items = new ArrayList<>();
    /**
     * These maps are the same instances handed to the default dataFilter, which clears and refills
     * them on every filter; they are declared first so they exist when it is built.
     */
    private Map<Integer, Integer> filteredToRawPositions = new HashMap<>();
    private Map<Integer, Integer> rawToFilteredPositions = new HashMap<>();
    public DataFilter<T> dataFilter = new PagedDataFilter<>(filteredToRawPositions, rawToFilteredPositions);
    /**
     * Items for which test returns true are dropped; null keeps every item.
     */
    public ItemPredicate<T> predicate;
    private int primaryPosition = -1;

    /**
     * Held in a field because PagedList keeps only a weak reference to it; this strong reference
     * keeps it from being collected.
     */
    private DataSetChangeCallBack changeCallback;

    /**
     * Set by setData after an insert into a list that already had content; consumed by the next
     * destroyItem for the primary page.
     */
    private boolean insertPending;

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unRegisterFeedRepository() {
        if (pagedList != null) {
            pagedList.removeWeakCallback(changeCallback);
        }
    }

    private void detachCallback() {
        if (pagedList != null && changeCallback != null) {
            pagedList.removeWeakCallback(changeCallback);
        }
        changeCallback = null;
    }

    /**
     * False for an empty list and for a single item that isValidItem rejects; true for two or more
     * items regardless of validity.
     */
    private boolean hasRenderableItems() {
        return !Lists.isEmpty(items) && (items.size() > 1 || isValidItem(items.get(0)));
    }

    abstract boolean isValidItem(T item);

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so
        // all pages are destroyed and rebuilt; destroyItem is where the primary page is spared
        // after an insert.
        return POSITION_NONE;
    }

    private ItemsLoadedListener itemsLoadedListener;

    public void setItemsLoadedListener(ItemsLoadedListener listener) {
        this.itemsLoadedListener = listener;
    }

    protected T getItemAt(int pos) {
        return items != null && pos >= 0 && pos < items.size() ? items.get(pos) : null;
    }

    /**
     * Maps a PagedList index to a pager position; an index the filter dropped comes back
     * unchanged.
     */
    public int desPos(int pos) {
        Integer pos2 = rawToFilteredPositions.get(pos);
        return pos2 != null ? pos2 : pos;
    }

    @Override
    public Fragment getItem(int position) {
        if (pagedList != null) {
            // An empty PagedList clamps to 0, which the size check then rejects, so nothing is
            // loaded.
            int pos = clampPosition(rawPos(position));
            if (pos >= 0 && pos < pagedList.size()) {
                pagedList.loadAround(pos);
            }
        }
        return createFragment(position);
    }

    protected abstract Fragment createFragment(int position);

    public int rawPos(int pos) {
        Integer pos2 = filteredToRawPositions.get(pos);
        return pos2 != null ? pos2 : pos;
    }

    public PageListViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(PagedList<T> pagedList) {
        if (pagedList != null) {
            detachCallback();
            this.pagedList = pagedList;
            this.changeCallback = new DataSetChangeCallBack() {
                @Override
                protected void dispatchChange(DataSetChangeCallBack.ChangeType type) {
                    // Each PagedList change refilters the whole list; an empty result is ignored
                    // so the pager keeps its previous items.
                    List<T> filtedList = dataFilter.filter(pagedList, predicate);
                    if (!filtedList.isEmpty()) {
                        setData(filtedList, type);
                    }
                }
            };
            // With a null snapshot no earlier changes are replayed; the callback only sees changes
            // made from now on.
            pagedList.addWeakCallback(null, changeCallback);

            List<T> filtedList = dataFilter.filter(pagedList, predicate);
            if (!filtedList.isEmpty()) {
                setList(filtedList);
            }
        }
    }

    /**
     * Example with 5 items: 7 becomes 4 and 2 stays 2; a negative position, a null list or an
     * empty list all give 0.
     */
    protected int clampPosition(int position) {
        int pos = position;
        if (pagedList != null && pos >= 0
                && !pagedList.isEmpty()) {
            if (pos >= pagedList.size()) {
                pos = pagedList.size() - 1;
            }
        } else {
            pos = 0;
        }

        return pos;
    }

    public void setList(List<T> list) {
        DataSetChangeCallBack.ChangeType type = DataSetChangeCallBack.ChangeType.CHANGE;

        // An unchanged item at the current page means new items were appended.
        boolean equals = primaryPosition >= 0 && list != null && list.size() > primaryPosition
                && items != null && items.size() > primaryPosition
                && ObjectUtils.equals(items.get(primaryPosition), list.get(primaryPosition));
        if (equals) {
            type = DataSetChangeCallBack.ChangeType.INSERT;
        }

        // Example: on page 2, old [a, b, c] and new [a, b, c, d] share c at index 2, so the type
        // is INSERT; if the old list had only two items it stays CHANGE.
        setData(list, type);
    }

    public void setData(List<T> list, DataSetChangeCallBack.ChangeType type) {
        // Measured before items is replaced, so INSERT only counts when the old list had something
        // to show.
        boolean hadItems = hasRenderableItems();
        this.items = list;
        if (type == DataSetChangeCallBack.ChangeType.INSERT && hadItems) {
            insertPending = true;
        }
        notifyDataSetChanged();
        if (itemsLoadedListener != null) {
            itemsLoadedListener.onItemsLoaded();
        }
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.primaryPosition = position;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object object) {
        // After an insert the current page is kept instead of being destroyed.
        if (insertPending && pos == primaryPosition) {
            // Only the first destroyItem for the primary page after an insert is skipped, because
            // the flag is cleared here.
            pagedList.loadAround(pos);
            insertPending = false;
        } else {
            super.destroyItem(container, pos, object);
        }
    }

    public PageListViewPagerAdapter(FragmentManager fm, ItemPredicate<T> predicate) {
        super(fm);
        this.predicate = predicate;
    }

    public interface ItemsLoadedListener {
        void onItemsLoaded();
    }

    /**
     * Builds the filtered list and both maps in one pass; with raw [a, b, c, d] and b rejected the
     * result is [a, c, d], filtered to raw 0 to 0, 1 to 2, 2 to 3, and raw to filtered 0 to 0, 2
     * to 1, 3 to 2.
     */
    class PagedDataFilter<T> implements DataFilter<T> {
        private Map<Integer, Integer> filteredToRawIndex;
        private Map<Integer, Integer> rawToFilteredIndex;

        @Override
        public List<T> filter(PagedList<T> data, ItemPredicate predicate) {
            List<T> filtedList;
            if (data != null) {
                if (filteredToRawIndex != null) {
                    filteredToRawIndex.clear();
                }
                if (rawToFilteredIndex != null) {
                    rawToFilteredIndex.clear();
                }
                filtedList = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < data.size(); i++) {
                    T item = data.get(i);
                    // A null item ends the scan, so nothing past the first unloaded entry is shown
                    // or mapped.
                    if (item == null) {
                        break;
                    }
                    try {
                        if (predicate == null || !predicate.test(item)) {
                            filtedList.add(item);
                            if (filteredToRawIndex != null) {
                                // count is the number of items skipped so far, so i - count is the
                                // item's index in the filtered list.
                                filteredToRawIndex.put(i - count, i);
                            }
                            if (rawToFilteredIndex != null) {
                                rawToFilteredIndex.put(i, i - count);
                            }
                        } else {
                            ++count;
                        }
                    } catch (Exception e) {
                        // A predicate exception also ends the scan, keeping only the items before
                        // the failing one.
                        break;
                    }
                }

            } else {
                filtedList = Collections.emptyList();
            }

            return filtedList;
        }

        PagedDataFilter(Map<Integer, Integer> filteredToRawIndex, Map<Integer, Integer> rawToFilteredIndex) {
            this.filteredToRawIndex = filteredToRawIndex;
            this.rawToFilteredIndex = rawToFilteredIndex;
        }
    }

    interface DataFilter<T> {
        List<T> filter(PagedList<T> data, ItemPredicate predicate);
    }

    interface ItemPredicate<T> {
        boolean test(T item) throws Exception;
    }

    /**
     * Reports only the kind of change; start and count are discarded, so the adapter always
     * refilters the whole list.
     */
    private abstract static class DataSetChangeCallBack extends PagedList.Callback {

        @Override
        public void onChanged(int start, int count) {
            dispatchChange(ChangeType.CHANGE);
        }

        @Override
        public void onInserted(int start, int count) {
            dispatchChange(ChangeType.INSERT);
        }

        @Override
        public void onRemoved(int start, int count) {
            dispatchChange(ChangeType.REMOVE);
        }

        protected abstract void dispatchChange(ChangeType type);

        enum ChangeType {CHANGE, INSERT, REMOVE}
    }
}

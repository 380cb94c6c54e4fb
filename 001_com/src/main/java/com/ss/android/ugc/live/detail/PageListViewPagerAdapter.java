/*
 * A ViewPager adapter shows the items of a PagedList as fragments. A predicate hides matching
 * items, and two maps translate between pager (display) positions and list (raw) positions.
 * setList(PagedList) attaches a weak callback, and any later insert, change or removal refilters
 * the list and calls setData. getItem asks the PagedList to load around the raw position of each
 * page requested. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * re-creates the pages, except the current page after an insert, which destroyItem keeps.
 */
package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.paging.PagedList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PageListViewPagerAdapter<T> extends FragmentStatePagerAdapter implements LifecycleObserver {
    private PagedList<T> pagedList;
    private boolean needsLoadAround;
    private ItemsLoadedListener itemsLoadedListener;
    private DataSetChangeCallBack dataSetCallback;
    private List<T> items = new ArrayList();
    /**
     * These maps are the same objects passed to dataFilter below; filter rewrites them, and rawPos
     * and desPos read them.
     */
    private Map<Integer, Integer> displayToRawPos = new HashMap();
    private Map<Integer, Integer> rawToDisplayPos = new HashMap();
    public DataFilter<T> dataFilter = new DataFilterImpl(this.displayToRawPos, this.rawToDisplayPos);
    public Predicate2<T> predicate;
    /**
     * Stays -1 until the first successful setPrimaryItem.
     */
    private int currentPosition = -1;
    /**
     * Indexed by display position; an entry is null once its page is destroyed.
     */
    private List<Fragment> fragments = new ArrayList();

    public interface ItemsLoadedListener {
        void onItemsLoaded();
    }

    interface Predicate2<T> {
        boolean test(T item) throws Exception;
    }

    interface DataFilter<T> {
        List<T> filter(PagedList<T> pagedList, Predicate2 predicate);
    }

    class DataFilterImpl<T> implements DataFilter<T> {
        private Map<Integer, Integer> displayToRaw;
        private Map<Integer, Integer> rawToDisplay;

        DataFilterImpl(Map<Integer, Integer> displayToRaw, Map<Integer, Integer> rawToDisplay) {
            this.displayToRaw = displayToRaw;
            this.rawToDisplay = rawToDisplay;
        }

        @Override
        public List<T> filter(PagedList<T> pagedList, Predicate2 predicate) {
            if (pagedList != null) {
                if (this.displayToRaw != null) {
                    this.displayToRaw.clear();
                }
                if (this.rawToDisplay != null) {
                    this.rawToDisplay.clear();
                }
                List<T> res = new ArrayList();
                int matchCount = 0;
                int i = 0;
                while (i < pagedList.size()) {
                    T itemData = pagedList.get(i);
                    // A null entry, which is what PagedList returns for an unloaded placeholder,
                    // ends the scan, so items after it stay out until they load.
                    if (itemData == null) {
                        ALogWrapper.debug("VideoPlay", "filter: break");
                        break;
                    }
                    try {
                        if (predicate == null || !predicate.test(itemData)) {
                            res.add(itemData);
                            if (this.displayToRaw != null) {
                                this.displayToRaw.put(Integer.valueOf(i - matchCount), Integer.valueOf(i));
                            }
                            if (this.rawToDisplay != null) {
                                this.rawToDisplay.put(Integer.valueOf(i), Integer.valueOf(i - matchCount));
                            }
                        } else {
                            ALogWrapper.debug("VideoPlay", "filter: match -> " + itemData.toString());
                            matchCount++;
                        }
                        i++;
                        continue;
                    } catch (Exception e) {
                    }
                    // a failing predicate stops filtering
                    break;
                }
                return res;
            }
            // With no list, the maps keep their previous contents.
            return Collections.emptyList();
        }
    }

    /**
     * All three PagedList notifications collapse to a change kind; position and count are ignored.
     */
    private abstract static class DataSetChangeCallBack extends PagedList.Callback {
        @Override
        public void onChanged(int position, int count) {
            onChange(ChangeType.CHANGE);
        }

        @Override
        public void onInserted(int position, int count) {
            onChange(ChangeType.INSERT);
        }

        @Override
        public void onRemoved(int position, int count) {
            onChange(ChangeType.REMOVE);
        }

        protected abstract void onChange(ChangeType changeType);

        enum ChangeType {
            CHANGE,
            INSERT,
            REMOVE
        }
    }

    abstract boolean isItemVisible(T t);

    protected abstract Fragment createFragment(int i);

    public PageListViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public PageListViewPagerAdapter(FragmentManager fm, Predicate2<T> predicate) {
        super(fm);
        this.predicate = predicate;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unRegisterFeedRepository() {
        if (this.pagedList != null) {
            this.pagedList.removeWeakCallback(this.dataSetCallback);
        }
    }

    private void clearCallback() {
        // Also drops the callback reference, unlike unRegisterFeedRepository, which leaves the
        // field set.
        if (!(this.pagedList == null || this.dataSetCallback == null)) {
            this.pagedList.removeWeakCallback(this.dataSetCallback);
        }
        this.dataSetCallback = null;
    }

    protected T getItemAt(int position) {
        if (this.items == null || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    public void setList(PagedList<T> newList) {
        // A filtered result that is empty is ignored, both here and in the callback, so the
        // adapter keeps showing its previous items.
        if (newList != null) {
            clearCallback();
            this.pagedList = newList;
            // PagedList holds this callback only weakly, so the dataSetCallback field is what
            // keeps it alive.
            this.dataSetCallback = new DataSetChangeCallBack() {
                @Override
                protected void onChange(DataSetChangeCallBack.ChangeType changeType) {
                    List<T> filtered = PageListViewPagerAdapter.this.dataFilter.filter(newList, PageListViewPagerAdapter.this.predicate);
                    if (!filtered.isEmpty()) {
                        PageListViewPagerAdapter.this.setData(filtered, changeType);
                    }
                }
            };
            // With a null previous snapshot, only changes made after this call are reported.
            newList.addWeakCallback(null, this.dataSetCallback);
            List<T> filtered = this.dataFilter.filter(newList, this.predicate);
            if (!filtered.isEmpty()) {
                setList(filtered);
            }
        }
    }

    public Fragment getFrament(int position) {
        if (position < this.fragments.size()) {
            return this.fragments.get(position);
        }
        return null;
    }

    protected int clampPosition(int position) {
        // Clamps into the raw list's bounds: for size 5, position 7 gives 4 and -1 gives 0. An
        // empty list gives 0, which the caller's range check then rejects.
        if (this.pagedList == null || position < 0 || this.pagedList.isEmpty()) {
            return 0;
        }
        if (position >= this.pagedList.size()) {
            return this.pagedList.size() - 1;
        }
        return position;
    }

    @Override
    public Fragment getItem(int position) {
        if (this.pagedList != null) {
            // The display position is mapped to raw first, so loading follows the real index in
            // the PagedList.
            int rawPosition = clampPosition(rawPos(position));
            if (rawPosition >= 0 && rawPosition < this.pagedList.size()) {
                this.pagedList.loadAround(rawPosition);
            }
        }
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public int rawPos(int despos) {
        // Without a mapping, for example before any filtering, the position is returned unchanged.
        Integer pos = this.displayToRawPos.get(Integer.valueOf(despos));
        return pos != null ? pos.intValue() : despos;
    }

    public int desPos(int rawPos) {
        ALogWrapper.debug("VideoPlay", "desPos(): rawPos = " + rawPos + "::" + this.rawToDisplayPos.toString());
        Integer pos = this.rawToDisplayPos.get(Integer.valueOf(rawPos));
        return pos != null ? pos.intValue() : rawPos;
    }

    public void setList(List<T> newList) {
        DataSetChangeCallBack.ChangeType changeType = DataSetChangeCallBack.ChangeType.CHANGE;
        // The change counts as INSERT only when the item at the current page is equal in the old
        // and new lists, meaning the list changed around the visible item.
        if (this.currentPosition >= 0 && newList != null && newList.size() > this.currentPosition && this.items != null && this.items.size() > this.currentPosition && ObjectUtils.equals(this.items.get(this.currentPosition), newList.get(this.currentPosition))) {
            changeType = DataSetChangeCallBack.ChangeType.INSERT;
        }
        setData(newList, changeType);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        try {
            super.setPrimaryItem(container, position, object);
            // currentPosition changes only when the superclass call completes; a
            // NullPointerException from it leaves the old value.
            this.currentPosition = position;
        } catch (NullPointerException e) {
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pads with nulls so set(position) does not go out of bounds.
        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }
        this.fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // after an insert the current page is kept instead of being destroyed
        if (!this.needsLoadAround || position != this.currentPosition) {
            super.destroyItem(container, position, object);
            this.fragments.set(position, null);
        } else {
            this.pagedList.loadAround(position);
            // Clearing the flag means only one destroy is skipped per insert.
            this.needsLoadAround = false;
        }
    }

    public void setData(List<T> items, DataSetChangeCallBack.ChangeType changeType) {
        if (items != null) {
            ALogWrapper.debug("VideoPlay", "setData: " + items.toString());
        }
        // hasItems is evaluated on the old items before replacement, so the skip is armed only
        // when pages were already showing.
        boolean hasItem = hasItems();
        this.items = items;
        if (changeType == DataSetChangeCallBack.ChangeType.INSERT && hasItem) {
            this.needsLoadAround = true;
        }
        notifyDataSetChanged();
        if (this.itemsLoadedListener != null) {
            this.itemsLoadedListener.onItemsLoaded();
        }
    }

    private boolean hasItems() {
        // False for a null or empty list, or for a single item that isItemVisible rejects; two or
        // more items always count.
        return (Lists.isEmpty(this.items) || (this.items.size() <= 1 && !isItemVisible(this.items.get(0)))) ? false : true;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager treat every page as removed on
        // each notify.
        return -2;
    }

    public void setItemsLoadedListener(ItemsLoadedListener itemsLoadedListener) {
        // The listener runs after every setData, once notifyDataSetChanged has been called.
        this.itemsLoadedListener = itemsLoadedListener;
    }
}

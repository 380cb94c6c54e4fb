/*
 * Mirrors the LiveData streams of one registered PagingListing into its own LiveData fields, so UI
 * observers keep the same objects while the listing underneath is swapped. register attaches
 * forever-observers to the listing's streams and detaches them from any previous listing, and
 * onCleared detaches them again. The list-editing and lookup methods forward to the current
 * listing and do nothing, or return null or -1, when none is registered.
 */
package com.ss.android.ugc.core.paging.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class PagingViewModel<T> extends RxViewModel {
    private MutableLiveData<NetworkStat> networkStatData = new MutableLiveData<>();
    private MutableLiveData<NetworkStat> refreshStatData = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyData = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasMoreData = new MutableLiveData<>();
    private MutableLiveData<Integer> updateAdapterItemData = new MutableLiveData<>();
    private MutableLiveData<PagedList<T>> pagedListData = new MutableLiveData<>();
    private PagingListing<T> listingSource;
    /**
     * Each forwarder is one final instance so the same reference can later be passed to
     * removeObserver; a fresh lambda would not detach the one that was added.
     */
    private final Observer<NetworkStat> networkStatObserver = (stat) -> {
        networkStatData.postValue(stat);
    };
    private final Observer<NetworkStat> refreshStatObserver = (stat) -> {
        refreshStatData.postValue(stat);
    };
    private final Observer<PagedList<T>> pagedListObserver = (list) -> {
        pagedListData.postValue(list);
    };
    private final Observer<Boolean> emptyObserver = (isEmpty) -> {
        emptyData.postValue(isEmpty);
    };
    private final Observer<Boolean> hasMoreObserver = (isMore) -> {
        hasMoreData.postValue(isMore);
    };
    /**
     * Unlike the other forwarders this uses setValue, which delivers synchronously and must run on
     * the main thread; postValue would merge several positions posted before the main thread runs
     * into only the last one.
     */
    private final Observer<Integer> updateAdapterItemObserver = (position) -> {
        updateAdapterItemData.setValue(position);
    };

    public LiveData<Boolean> hasMore() {
        return this.hasMoreData;
    }

    public LiveData<Boolean> isDataEmpty() {
        return this.emptyData;
    }

    public PagingListing<T> listing() {
        return this.listingSource;
    }

    public LiveData<PagedList<T>> liveData() {
        return this.pagedListData;
    }

    public LiveData<NetworkStat> networkStat() {
        return this.networkStatData;
    }

    public LiveData<NetworkStat> refreshStat() {
        return this.refreshStatData;
    }

    public LiveData<Integer> updateAdapterItem() {
        return updateAdapterItemData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Observers added with observeForever are tied to no lifecycle, so without this step the
        // listing would keep calling into a cleared view model.
        this.removeListingObservers();
    }

    public void retry() {
        if (this.listingSource != null) {
            this.listingSource.retry();
        }
    }

    public void update() {
        if (this.listingSource != null) {
            this.listingSource.update();
        }
    }

    /**
     * 判断当前刷新状态是否正在进行
     */
    public boolean refresh() {
        // Reads the last value delivered to refreshStatData; since that field is filled by
        // postValue, a state posted but not yet dispatched is not seen. Returns false while
        // loading or with no listing, and true once refresh was forwarded.
        if (this.refreshStatData.getValue() != null && ((NetworkStat) this.refreshStatData.getValue()).isLoading()) {
            return false;
        } else {
            if (this.listingSource != null) {
                this.listingSource.refresh();
                return true;
            }

            return false;
        }
    }

    private void removeListingObservers() {
        if (this.listingSource != null) {
            this.listingSource.getNetworkStat().removeObserver(this.networkStatObserver);
            this.listingSource.getRefreshStat().removeObserver(this.refreshStatObserver);
            this.listingSource.getPageList().removeObserver(this.pagedListObserver);
            this.listingSource.isEmpty().removeObserver(this.emptyObserver);
            this.listingSource.hasMore().removeObserver(this.hasMoreObserver);
            this.listingSource.updateAdapterItemEvent().removeObserver(this.updateAdapterItemObserver);
        }
    }

    public void remove(int position) {
        if (listing() != null) {
            listing().remove(position);
        }
    }

    /**
     * 通知Adapter更新
     * IMPORTANT! call life cycle must from main thread
     */
    public void updateAdapterItem(int position) {
        if (this.listingSource != null) {
            this.listingSource.updateAdapterItem(position);
        }
    }

    public T find(ItemMatcher<T> matcher) {
        return listing() != null ? listing().find(matcher) : null;
    }

    public T get(int position) {
        return listing() != null ? listing().get(position) : null;
    }

    public int indexOf(T item) {
        return listing() != null ? listing().indexOf(item) : -1;
    }

    public void remove(T item) {
        // A null item is ignored here, unlike remove(int), which forwards any position.
        if (listing() != null && item != null) {
            listing().remove(item);
        }
    }

    public void register(final PagingListing<T> listing) {
        // Detaching first keeps an old listing from feeding these fields after the switch;
        // registering the same listing again removes and re-adds the same observers.
        if (this.listingSource != null) {
            this.removeListingObservers();
        }

        // Passing null leaves no source: the fields keep their last values and later forwarding
        // calls do nothing.
        this.listingSource = listing;
        if (this.listingSource != null) {
            this.listingSource.getNetworkStat().observeForever(this.networkStatObserver);
            this.listingSource.getRefreshStat().observeForever(this.refreshStatObserver);
            this.listingSource.getPageList().observeForever(this.pagedListObserver);
            this.listingSource.isEmpty().observeForever(this.emptyObserver);
            this.listingSource.hasMore().observeForever(this.hasMoreObserver);
            this.listingSource.updateAdapterItemEvent().observeForever(this.updateAdapterItemObserver);
        }

    }

    /**
     * 在Listing中的list添加item
     */
    public void add(int index, T item) {
        if (listing() != null) {
            listing().add(index, item);
        }
    }

    public void put(int index, T item) {
        if (listing() != null) {
            listing().put(index, item);
        }
    }
}

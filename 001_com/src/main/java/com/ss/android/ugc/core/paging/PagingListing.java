package com.ss.android.ugc.core.paging;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.network.NetworkStat;

import java.util.List;

/**
 * A paged list with its load states and the signals that drive it (refresh, retry, update), plus
 * item access for listings that are backed by a cache.
 */
public interface PagingListing<T> {

    LiveData<PagedList<T>> getPageList();

    LiveData<NetworkStat> getNetworkStat();

    LiveData<NetworkStat> getRefreshStat();

    LiveData<Boolean> hasMore();

    LiveData<Boolean> isEmpty();

    LiveData<Integer> updateAdapterItemEvent();

    void refresh();

    void retry();

    /** Reloads the pages from the data already held. */
    void update();

    void invalidate();

    void updateAdapterItem(int position);

    int size();

    T get(int index);

    int indexOf(T item);

    T find(ItemMatcher<T> matcher);

    void add(int index, T item);

    void add(int index, List<T> items);

    void put(int index, T item);

    void remove(int index);

    void remove(T item);
}

/*
 * Backs a paging listing with an item cache scoped to one key. Every read is answered from that
 * key's slice of the cache. Every write changes the slice and then calls update() so the
 * controller's update signal fires. The key and cache are read once from the controller in the
 * constructor, so an instance always works on the same slice.
 */
package com.ss.android.ugc.core.paging;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;

import java.util.List;

public class CachedPagingList<CacheKey, T> extends PagingLiveState<T> {

    private CacheKey key;
    private FeedItemCache<CacheKey, T> dataCache;

    @Override
    public void invalidate() {
        // Empties the collection held for this key rather than removing the key, then signals the
        // change like the other writes.
        dataCache.get(key).clear();
        update();
    }

    @Override
    public int size() {
        return dataCache.size(key);
    }

    @Override
    public T find(ItemMatcher<T> matcher) {
        return dataCache.find(key, matcher);
    }

    @Override
    public T get(int index) {
        return dataCache.get(key, index);
    }

    @Override
    public int indexOf(T item) {
        return dataCache.indexOf(key, item);
    }

    @Override
    public void remove(int index) {
        dataCache.delete(key, index);
        update();
    }

    @Override
    public void remove(T item) {
        dataCache.delete(key, item);
        update();
    }

    public CachedPagingList(KeyedPagingController<CacheKey, T> controller, LiveData<PagedList<T>> pages) {
        super(controller, pages);
        key = controller.key();
        dataCache = controller.dataCache();
    }

    @Override
    public void add(int index, T item) {
        // Insert shifts later items, unlike put below, which writes at the given index.
        dataCache.insert(key, index, item);
        update();
    }

    @Override
    public void put(int index, T item) {
        dataCache.put(key, index, item);
        update();
    }

    @Override
    public void add(int index, List<T> items) {
        dataCache.insert(key, index, items);
        update();
    }
}

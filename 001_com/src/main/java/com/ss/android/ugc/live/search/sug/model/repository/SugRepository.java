/*
 * Loads search suggestions for the most recent query through a paged listing that is built once
 * and then reused. querySug stores the query in an atomic reference and either builds the listing
 * or refreshes it. The paging controller then calls createObservable, which reads that same
 * reference, asks SugApi, stamps each item with the query and request id, and returns the items
 * with their Extra. cancelSug clears the reference, so a response still in flight comes back as an
 * empty list.
 */
package com.ss.android.ugc.live.search.sug.model.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.DefaultCache;
import com.ss.android.ugc.core.cache.DefaultFeedCache;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.search.sug.adapter.SugTracker;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.model.api.SugApi;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SugRepository implements ObservableLoader<SugItem> {

    private SugApi api;
    private String cacheKey = DefaultFeedCache.key();
    private FeedItemCache<String, SugItem> cache = new DefaultFeedCache<>();
    private ExtraCache<String, Extra> extraCache = new DefaultCache<>();
    /**
     * Written by querySug and cancelSug and read inside the Rx map callbacks; null means no query
     * is active.
     */
    private AtomicReference<String> currentQuery = new AtomicReference<>();
    private PagingListing<SugItem> pagingListing;

    public SugRepository(SugApi api) {
        this.api = api;
    }

    public PagingListing<SugItem> querySug(String query) {
        // This must be set before refresh() so that the reload triggered below reads the new query
        // rather than the old one.
        currentQuery.set(query);

        if (pagingListing == null) {
            KeyedPagingController<SugItem> controller = new KeyedPagingController<>();
            // Built only on the first call. Pages hold 20 items without placeholders, and the next
            // load starts when the list is 4 items from its end.
            pagingListing = controller.cacheKey(cacheKey)
                    .cache(cache, extraCache)
                    .loadMoreCallback(this)
                    .pageConfig(new PagedList.Config.Builder()
                            .setEnablePlaceholders(false)
                            .setPageSize(20)
                            .setPrefetchDistance(4)
                            .build())
                    .build();
        } else {
            pagingListing.refresh();
        }
        return pagingListing;
    }

    public void cancelSug() {
        currentQuery.set(null);
    }

    @Override
    public Observable<Pair<List<SugItem>, Extra>> createObservable(boolean refresh, Long cursor, int count) {
        return api.querySug(currentQuery.get())
                .map(listResponse -> {
                    prepareItems(listResponse.data, listResponse.extra);
                    // Checked after the network call returns, so a cancelSug made while the
                    // request ran turns the result into an empty list. prepareItems has already
                    // run on the discarded items.
                    if (currentQuery.get() == null) {
                        listResponse.data = Collections.emptyList();
                    }
                    SugTracker.mocSugResult(currentQuery.get(), listResponse.data, listResponse.extra);
                    return listResponse;
                })
                .map(listResponse -> Pair.create(listResponse.data, listResponse.extra));
    }

    private void prepareItems(List<SugItem> items, Extra extra) {
        if (Lists.isEmpty(items)) {
            return;
        }

        // Null entries are removed in place through the iterator. Each remaining item gets the
        // current query and the request id from the response's Extra.
        Iterator<SugItem> iter = items.iterator();
        while (iter.hasNext()) {
            SugItem item = iter.next();
            if (item == null) {
                iter.remove();
                continue;
            }
            item.originQuery = currentQuery.get();
            item.reqId = extra.reqId;
        }
    }
}

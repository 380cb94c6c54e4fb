/*
 * Pages keyword search results from SearchApi. search() stores the keyword and returns a listing
 * whose loader is this object, so the paging layer calls createObservable here for each page. The
 * shared offset grows by the size of each response, and every result's user is cached in
 * IUserCenter before the page is delivered. Because keyword and offset live on the instance,
 * calling search() again changes them for any listing already built from it.
 */
package com.ss.android.ugc.live.search.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.model.SearchItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchRepository implements ObservableLoader<SearchItem>, ISearchRepository {
    private final SearchApi searchApi;
    /**
     * Read by every page request and set only by search(), so search() has to run before the first
     * load.
     */
    private String keyword;
    private int offset;
    private IUserCenter userCenter;

    @Override
    public PagingListing<SearchItem> search(String keyword) {
        this.keyword = keyword;
        CachedPagingController<SearchItem> pagingController = new CachedPagingController<>();
        PagedList.Config pageConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build();
        return pagingController.loadMoreCallback(this).pageConfig(pageConfig).build();
    }


    @Override
    public Observable<Pair<List<SearchItem>, Extra>> createObservable(boolean isFirstPage, Long orderLong, int count) {
        if (isFirstPage) {
            this.offset = 0;
        }
        // offset advances by the raw response size before mapping. Example: pages of 20 then 7
        // results move offset 0 → 20 → 27, so the third request starts at 27.
        return searchApi.search(keyword, offset, 20)
                .doOnNext(response -> offset += response.data.size())
                .map(response -> {
                    // A new list per page, so the emitted page does not share the response's list.
                    List<SearchItem> cacheList = new ArrayList<>();
                    if (!Lists.isEmpty(response.data)) {
                        cacheList.addAll(response.data);
                    }
                    return Pair.create(cacheList, response.extra);
                })
                .doOnNext(res -> {
                    // An empty page skips the caching loop.
                    if (res == null || Lists.isEmpty(res.first)) {
                        return;
                    }
                    for (SearchItem searchItem : res.first) {
                        if (searchItem.getUser() != null) {
                            userCenter.cache(searchItem.getUser());
                        }
                    }
                });
    }


    public SearchRepository(SearchApi searchApi,
                            IUserCenter userCenter) {
        this.searchApi = searchApi;
        this.userCenter = userCenter;
    }
}

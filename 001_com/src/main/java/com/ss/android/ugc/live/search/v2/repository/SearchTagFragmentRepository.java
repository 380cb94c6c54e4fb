/*
 * Loads the result items of one search tag page by page for a cached paging controller. start sets
 * the tag, resets the offset and returns the listing. The controller then calls createObservable
 * for each page, which requests six items at the current offset and caches each item's user in the
 * user center. The constructor injects the fields, so they are set before start can be called.
 */
package com.ss.android.ugc.live.search.v2.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.v2.model.SearchResultItem;

import dagger.MembersInjector;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SearchTagFragmentRepository implements LifecycleObserver, ObservableLoader<SearchResultItem> {

    @Inject
    SearchApi searchApi;
    @Inject
    IUserCenter userCenter;
    @Inject
    SearchTagCache tagCache;
    private int tagId;
    private boolean refresh;
    /**
     * Offset of the next page request; start resets it and each emitted response moves it forward.
     */
    private int offset;

    public SearchTagFragmentRepository(MembersInjector<SearchTagFragmentRepository> injector) {
        injector.injectMembers(this);
    }

    public PagingListing<SearchResultItem> start(int id, boolean refresh) {
        this.tagId = id;
        this.offset = 0;
        this.refresh = refresh;
        // Page size and prefetch distance are both 6, matching the fixed count sent to the API.
        return new CachedPagingController<SearchResultItem>()
                .loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(6).setPrefetchDistance(6).build())
                .build();
    }

    @Override
    public io.reactivex.Observable<Pair<List<SearchResultItem>, Extra>> createObservable(boolean reverse, Long maxCursor, int size) {
        // maxCursor and size are not used; paging relies on the stored offset instead.
        Observable<Pair<List<SearchResultItem>, Extra>> observable = searchApi.getTagListItems(tagId, this.offset, 6, this.refresh).map(res -> {
            Extra extra = res.extra;
            List<SearchResultItem> data = res.data;
            // The offset grows only when a response is emitted, so a failed request repeats the
            // same offset. Pages ask for offsets 0, 6, 12 and so on, even when a page returns
            // fewer than 6 items.
            this.offset += 6;
            return Pair.create(data, extra);
        }).doOnNext(r -> {
            List<SearchResultItem> data = r.first;
            if (!Lists.isEmpty(data)) {
                for (SearchResultItem item : data) {
                    userCenter.cache(item.getUser());
                }
            }
        });
        // The load-more event is submitted when the observable is built, before any response
        // arrives, and only for non-reverse loads.
        if (!reverse) {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.FUNCTION, "search_discover").submit("search_loadmore");
        }
        return observable;
    }


}

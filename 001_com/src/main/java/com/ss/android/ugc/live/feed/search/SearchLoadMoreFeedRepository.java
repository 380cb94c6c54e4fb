/*
 * Loads more feed items for a search result page. start stores the search URL and key, seeds the
 * cache and its Extra, and builds a KeyedPagingController that calls back into createObservable
 * for each page. Each page request goes to SearchLoadMoreApi, and the count of items received so
 * far is tracked across pages. Both the item cache and the Extra cache are keyed by the
 * FeedDataKey set in start, so extra, getFeedItems, clear and index only make sense after start
 * has run.
 */
package com.ss.android.ugc.live.feed.search;

import android.arch.paging.PagedList;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchLoadMoreFeedRepository extends BaseFeedRepository implements ObservableLoader<FeedItem> {
    private FeedDataKey feedDataKey;
    private IUserCenter userCenter;
    private SearchLoadMoreApi api;
    private String searchUrl;
    /**
     * Running total of items received since the last initial load. It is sent as the offset
     * argument of feedAfter.
     */
    private int loadedCount;
    ExtraCache<FeedDataKey, Extra> extraCache;

    @Override
    public FeedDataSource getDetailFeedShareItem() {
        return null;
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return this.feedDataKey;
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query() {
        return null;
    }

    @Override
    public Extra extra() {
        return this.extraCache.get(this.getFeedDataKey());
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return this.cache.get(this.getFeedDataKey());
    }

    @Override
    public void clear() {
        this.cache.clear(this.getFeedDataKey());
        this.extraCache.delete(this.getFeedDataKey());
    }

    @Override
    public void markRead(FeedItem feedItem) {

    }

    @Override
    public int index(String feedId) {
        FeedItem item = this.getFeedItem(feedId);
        return this.cache.indexOf(this.getFeedDataKey(), item);
    }

    @Override
    public void update(String feedId) {
        // listing is set only by start, so updates before then are ignored.
        if (this.listing != null) {
            int index = this.index(feedId);
            this.listing.updateAdapterItem(index);
        }
    }

    /**
     * Returns null without changing any state when the key is null or has an empty URL.
     */
    public PagingListing<FeedItem> start(FeedDataKey feedDataKey, List<FeedItem> feedItemList) {
        if (feedDataKey != null && !TextUtils.isEmpty(feedDataKey.getUrl())) {
            this.searchUrl = feedDataKey.getUrl();
            this.feedDataKey = feedDataKey;
            // Passed-in items are used only when nothing is cached yet for the key, so an existing
            // cached list is never overwritten.
            if (Lists.isEmpty(this.cache.get(feedDataKey)) && !Lists.isEmpty(feedItemList)) {
                this.cache.put(feedDataKey, feedItemList);
            }

            // A fresh Extra with maxTime 0 and hasMore true makes the controller treat the feed as
            // having further pages until a response says otherwise.
            if (this.extra() == null) {
                Extra extra = new Extra();
                extra.maxTime = 0L;
                extra.hasMore = true;
                this.extraCache.put(this.feedDataKey, extra);
            }

            // Pages hold 20 items with no placeholders, and loading of the next page begins once
            // the user is within 10 items of the end.
            this.listing = new KeyedPagingController<>().loadMoreCallback(this).cacheKey(this.feedDataKey).cache(this.cache, this.extraCache).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setInitialLoadSizeHint(20).setPrefetchDistance(10).build()).build();
            return this.listing;
        } else {
            return null;
        }
    }

    @Override
    public Observable<Pair<List<FeedItem>, Extra>> createObservable(boolean initial, Long cursor, int count) {
        // Initial loads send 0 for both cursor and offset. Later loads send the controller's
        // cursor together with loadedCount. Every request is tagged with the same
        // "detail_loadmore" source string.
        return (initial ? this.api.feedInitial(this.searchUrl, 0L, 0L, count, "detail_loadmore") : this.api.feedAfter(this.searchUrl, cursor, this.loadedCount, count, "detail_loadmore")).map(listResponse -> {
            List<FeedItem> list = new ArrayList<>();
            list.addAll(listResponse.data);
            // For example, an initial page of 20 sets the total to 20, and a following page of 15
            // raises it to 35. That 35 is then sent with the next feedAfter call.
            if (initial) {
                this.loadedCount = list.size();
            } else {
                this.loadedCount += list.size();
            }

            return Pair.create(list, listResponse.extra);
        }).doOnNext((pair) -> {
            if (pair != null && !Lists.isEmpty(pair.first)) {
                for (FeedItem feed : pair.first) {
                    if (feed.item != null && feed.item.author() != null) {
                        this.userCenter.cache(feed.item.author());
                    }
                    // The response's log payload is copied as a string onto every item of the
                    // page, so each item carries the page's logging context.
                    if (pair.second.logPb != null) {
                        feed.logPb = pair.second.logPb.toString();
                    }
                }
            }
        });
    }

    /**
     * cache and the paging listing are fields of BaseFeedRepository, which receives the cache
     * here.
     */
    public SearchLoadMoreFeedRepository(FeedDataManager adDataManager, FeedVideoMonitor videoMonitor, FeedItemCache<FeedDataKey, FeedItem> cache, ExtraCache<FeedDataKey, Extra> extraCache, SearchLoadMoreApi api, IUserCenter userCenter) {
        super(adDataManager, videoMonitor, cache);
        this.api = api;
        this.extraCache = extraCache;
        this.userCenter = userCenter;
    }
}

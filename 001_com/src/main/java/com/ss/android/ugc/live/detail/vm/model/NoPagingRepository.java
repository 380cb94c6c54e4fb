/*
 * Keeps a feed list for one fixed data key in the shared cache, with no paging. setList stores
 * items under that key, and getList or getFeedItems read them back. Most repository operations are
 * empty or return null, zero or false.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;

import java.util.List;

public class NoPagingRepository extends BaseFeedRepository {
    private final FeedDataKey dataKey;

    public NoPagingRepository(FeedDataManager feedDataManager, Cache<FeedDataKey, FeedItem> cache, FeedDataKey dataKey) {
        // The second base-class argument is null, so only the manager and the cache are handed on.
        super(feedDataManager, null, cache);
        this.dataKey = dataKey;
    }

    @Override
    public FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query() {
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public Extra extra() {
        return null;
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return dataKey;
    }

    @Override
    public void update(String ids) {

    }

    @Override
    public int index(final String id) {
        // Reports index 0 for any id, whether or not that id is in the cached list.
        return 0;
    }

    @Override
    public boolean deleteItem(String dataName) {
        return false;
    }

    @Override
    public void markRead(FeedItem feedId) {

    }

    @Override
    public FeedDataSource getDetailFeedShareItem() {
        return null;
    }

    public List<FeedItem> getList(){
        return cache.get(getFeedDataKey());
    }

    /**
     * Overwrites whatever the cache held for this key and returns this repository, so a caller can
     * chain setList with other calls.
     */
    public NoPagingRepository setList(List<FeedItem> items){
        cache.put(getFeedDataKey(),items);
        return this;
    }

    @Override
    public List<FeedItem> getFeedItems() {
        return cache.get(getFeedDataKey());
    }
}

/*
 * Contract for a feed repository built on ItemRepository. feeds(category) or query() yields the
 * paging listing with its data source, init takes a FeedListConfig, and setReqFrom changes the
 * request-source strings sent with later refresh and load-more calls. It also exposes load-more
 * events, covers, unread clearing and the items after a position.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.LifecycleOwner;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface IFeedRepository extends ItemRepository<FeedItem> {

    /**
     * Annotations with no members that only mark which string parameter of setReqFrom is the
     * refresh source and which is the load-more source.
     */
    @interface RefreshFrom {
    }

    @interface LoadMoreFrom {
    }

    FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> feeds(String category);

    FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> query();

    int index(String groupId);

    @Override
    void observe(LifecycleOwner lifecycleOwner);

    void init(FeedListConfig config);

    void onLeave();

    Observable<List<ImageModel>> covers();

    void clearUnReadItem(int readIndex);

    void setReqFrom(@RefreshFrom String refreshFrom, @LoadMoreFrom String loadMoreFrom);

    Observable<String> loadMoreCallBack();

    FeedDataManager getDataManager();

    List<FeedItem> getAllItemAfter(int position);

    PublishSubject<Object> waitRefresh();

    /**
     * Supplies the key, the event type and the paging sizes a repository is set up with.
     */
    interface FeedListConfig {
        FeedDataKey getFeedDataKey();

        String eventType();

        int prefetchSize();

        int pageSize();
    }
}

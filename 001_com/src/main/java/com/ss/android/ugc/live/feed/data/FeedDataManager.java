/*
 * Contract for the feed data store, which holds feed items per FeedDataKey and lets repositories,
 * item filters and item-remove listeners register. It exposes streams for repository creation,
 * feed end and user publish refresh. Because it extends IFeedDataProvideService, FeedDataModule
 * hands the same object out under that type as well.
 */
package com.ss.android.ugc.live.feed.data;

import android.util.SparseArray;

import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.listener.FeedListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

public interface FeedDataManager extends IFeedDataProvideService {
    /**
     * Fixed keys built with FeedDataKey.buildKey; FeedDataModule also puts SINGLE_WITH_ID into a
     * Dagger map under the same string.
     */
    public interface FeedDataKeys {
        FeedDataKey SINGLE_WITH_ID = FeedDataKey.buildKey("single_with_id");
        FeedDataKey FROM_LIVE_FEED = FeedDataKey.buildKey("from_live_feed");
        FeedDataKey GOSSIP = FeedDataKey.buildKey("gossip");
        FeedDataKey UPLOAD_BOX = FeedDataKey.buildKey("upload_box");
    }

    List<String> getOutOfDateItems();

    void setItemPrivate(FeedDataKey feedDataKey, String mediaId);

    void resetSymphonyItems(FeedDataKey feedDataKey);

    /**
     * As a PublishSubject, it delivers only the keys emitted after a subscriber attaches; earlier
     * emissions are not replayed.
     */
    PublishSubject<FeedDataKey> onRepositoryCreate();

    /**
     * Counterpart of registerRepository for the same key and repository; unlike it, this returns a
     * boolean.
     */
    boolean unregisterRepository(FeedDataKey feedDataKey, ItemRepository repository);

    void registerRepository(FeedDataKey feedDataKey, ItemRepository repository);

    void addItemFilter(ItemFilter filter);

    void removeItemFilter(ItemFilter filter);

    /**
     * Takes the same arguments as ItemFilter.onItemFilter, the type registered through
     * addItemFilter.
     */
    void onItemFilter(String mediaId, List<FeedItem> feedItems, Extra extra, boolean isAwemeReturnBack);

    void handleItem(FeedDataKey feedDataKey, ItemMatcher<FeedItem> matcher, Consumer<FeedItem> onHandle);

    int countNotFeedItem(FeedDataKey feedDataKey, String mediaId);

    /**
     * Overrides the IFeedDataProvideService declaration with the same signature.
     */
    @Override
    void deleteItem(FeedDataKey feedDataKey, String mediaId);

    SparseArray<String> getFeedLandscapeItems(FeedDataKey fromLiveFeed);

    Map<String, FeedAdCache.PlayState> getFeedPlayableItems(FeedDataKey from_live_feed);

    void storeItem(FeedDataKey fromLiveFeed, List<FeedItem> videos);

    void update(FeedDataKey fromLiveFeed, String ssrOnLine);

    void onFeedEnd();

    ItemRepository getFeedRepository(FeedDataKey fromLiveFeed);

    Extra extra(FeedDataKey fromLiveFeed);

    Observable<Boolean> feedEndState();

    void markRead(FeedDataKey feedDataKey, FeedItem data);

    int index(FeedDataKey feedDataKey, String id);

    FeedItem[] getFeedItemContext(FeedDataKey key, String mediaId);

    void swapItem(FeedDataKey feedDataKey, int oldPosition, int newPosition);

    FeedListener getFeedSpanService();

    /**
     * Also a PublishSubject, so subscribers see only values emitted after they subscribe.
     */
    PublishSubject<Boolean> getUserPublishRefresh();

    void registerItemRemoveListener(ItemRemoveListener listener);

    void unregisterItemRemoveListener(ItemRemoveListener listener);

    /**
     * Callback for registerItemRemoveListener; it receives the id of the removed feed item.
     */
    interface ItemRemoveListener {
        void onItemRemove(String feedId);
    }
}

/*
 * Serves community feed media from an in-memory cache keyed by FeedDataKey and falls back to the
 * media detail API. Each item found or fetched is stored under the single-item cache key. The
 * class also acts as an event hub: callers push updates into the exposed subjects, and other
 * callers listen through views filtered by media, comment, user or circle id. Behavior subjects
 * hand their latest value to each new subscriber, while publish subjects deliver only events sent
 * after subscription.
 */
package com.ss.android.ugc.live.community.model.join;

import android.util.Pair;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.flameapi.pojo.FlameSendResult;
import com.ss.android.ugc.live.community.analytics.CircleFeedKeys;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityMediaRepository {
    private ExtraCache<FeedDataKey, Extra> extraCache;
    /**
     * Holds a list of feed items per key. Lookups walk every key that CircleFeedKeys reports, in
     * its order.
     */
    private FeedItemCache<FeedDataKey, CommunityFeedItem> feedCache;

    private MediaDetailApi mediaDetailApi;
    /**
     * Because these are behavior subjects, a subscriber that arrives after a like, delete, share
     * or comment-count event still receives the latest one if its id passes the filter.
     */
    private BehaviorSubject<DetailAction> likeSubject = BehaviorSubject.create();
    private BehaviorSubject<Pair<Long, Integer>> commentNumberSubject = BehaviorSubject.create();
    private BehaviorSubject<CommunityFeedItem> deleteSubject = BehaviorSubject.create();
    private BehaviorSubject<ItemComment> digSubject = BehaviorSubject.create();
    private BehaviorSubject<DetailAction> shareSubject = BehaviorSubject.create();
    private BehaviorSubject<Media> mediaSubject = BehaviorSubject.create();
    private BehaviorSubject<Pair<Long, FlameSendResult>> sendFlameSubject = BehaviorSubject.create();
    /**
     * These are publish subjects for circle changes, so a subscriber sees nothing emitted before
     * it subscribed.
     */
    private PublishSubject<Pair<Long, String>> circleCoverSubject = PublishSubject.create();
    private PublishSubject<Pair<Long, String>> circleBulletinSubject = PublishSubject.create();
    private PublishSubject<Pair<Long, String>> circleMemberNicknameSubject = PublishSubject.create();
    private PublishSubject<Pair<Long, Integer>> circlePrivateStatusSubject = PublishSubject.create();
    private PublishSubject<Pair<Long, Integer>> circleJoinSubject = PublishSubject.create();

    public BehaviorSubject<CommunityFeedItem> getDeleteObservable() {
        return this.deleteSubject;
    }

    public BehaviorSubject<DetailAction> getLikeObservable() {
        return this.likeSubject;
    }

    public BehaviorSubject<ItemComment> getDigObservable() {
        return digSubject;
    }

    public BehaviorSubject<Pair<Long, FlameSendResult>> getSendFlameObservable() {
        return sendFlameSubject;
    }

    public PublishSubject<Pair<Long, String>> getCircleCoverObservable() {
        return circleCoverSubject;
    }

    public PublishSubject<Pair<Long, String>> getCircleBulletinObservable() {
        return circleBulletinSubject;
    }

    public PublishSubject<Pair<Long, String>> getCircleMemberNicknameObservable() {
        return circleMemberNicknameSubject;
    }

    public PublishSubject<Pair<Long, Integer>> getCirclePrivateStatusObservable() {
        return circlePrivateStatusSubject;
    }

    public PublishSubject<Pair<Long, Integer>> getCircleJoinObservable() {
        return circleJoinSubject;
    }

    public BehaviorSubject<Pair<Long, Integer>> getCommentNumberObservable() {
        return commentNumberSubject;
    }

    public BehaviorSubject<DetailAction> getShareObservable() {
        return shareSubject;
    }

    public BehaviorSubject<Media> getMediaObservable() {
        return mediaSubject;
    }

    public CommunityMediaRepository(
            FeedItemCache<FeedDataKey, CommunityFeedItem> feedCache,
            ExtraCache<FeedDataKey, Extra> extraCache,
            MediaDetailApi mediaDetailApi
            ) {
        this.feedCache = feedCache;
        this.extraCache = extraCache;
        this.mediaDetailApi = mediaDetailApi;
    }

    public void clear() {
    }

    public void clearDiscoveryFeedCache() {
        // Clears the discovery list and also drops that key through CircleFeedKeys, the same
        // helper that supplies the keys searched by getCacheCommuFeedItemById.
        this.feedCache.clear(CircleFeedKeys.getDiscoveryFeedDataKey());
        CircleFeedKeys.removeCacheDataKey(CircleFeedKeys.getDiscoveryFeedDataKey());
    }

    public void clearSingleCache() {
        this.feedCache.clear(CircleFeedKeys.getDefaultSingleCacheKey());
        CircleFeedKeys.removeCacheDataKey(CircleFeedKeys.getDefaultSingleCacheKey());
    }

    public void cacheDiscoveryFeed(List<CommunityFeedItem> list) {
        // Appends a copy, so later changes to the caller's list do not change what was handed to
        // the cache.
        this.feedCache.append(CircleFeedKeys.getDiscoveryFeedDataKey(), new ArrayList<>(list));
    }

    public Observable<Pair<Long, String>> subscribeBulletinObservable(long circleId) {
        // Each subscribe method narrows a shared subject to one id. For circle id 5, only pairs
        // whose first value is 5 pass.
        return circleBulletinSubject.filter(pair -> pair.first == circleId);
    }

    public Observable<Pair<Long, Integer>> subscribeCircleJoinObservable(long circleId) {
        return this.circleJoinSubject.filter(pair -> circleId == pair.first);
    }

    public Observable<Pair<Long, String>> subscribeCoverObservable(long circleId) {
        return circleCoverSubject.filter(pair -> pair.first == circleId);
    }

    public Observable<CommunityFeedItem> subscribeDelete(long mediaId) {
        // Compares the deleted item's media id, so every item pushed here needs media.
        return this.deleteSubject.filter(item -> item.getMedia().getId() == mediaId);

    }

    public Observable<ItemComment> subscribeDigObservable(long id) {
        return digSubject.filter(comment -> comment.getId() == id);
    }

    public Observable<DetailAction> subscribeLike(long userId) {
        return this.likeSubject.filter(detailAction -> userId == detailAction.getId());
    }

    public Observable<Pair<Long, String>> subscribeMemberNicknameObservable(long circleId) {
        return circleMemberNicknameSubject.filter(pair -> circleId == pair.first);
    }

    public Observable<Pair<Long, Integer>> subscribePrivateStatusObservable(long circleId) {
        return circlePrivateStatusSubject.filter(pair -> circleId == pair.first);
    }

    public Observable<Pair<Long, FlameSendResult>> subscribeSendFlameObservable(long circleId) {
        return sendFlameSubject.filter(pair -> circleId == pair.first);
    }

    public Observable<DetailAction> subscribeShare(long userId) {
        return shareSubject.filter(detailAction -> userId == detailAction.getId());
    }


    private void cacheSingleMedia(CommunityFeedItem item) {
        // Wraps the item in a new mutable list and appends it under the default single-item key.
        // Repeated calls append again rather than replace.
        this.feedCache
                .append(CircleFeedKeys.getDefaultSingleCacheKey(), new ArrayList<>(Arrays.asList(item)));
    }

    public Observable<CommunityFeedItem> forceQueryMedia(final long mediaId) {
        // Ignores the cache and always calls the API. The fetched item is cached and then
        // delivered on the Android main thread.
        return this.mediaDetailApi.getMediaDetail(mediaId, null)
                .map(r -> new CommunityFeedItem(r.data))
                .doOnNext(this::cacheSingleMedia)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public CommunityFeedItem getCacheCommuFeedItemById(final long mediaId) {
        // Returns the first match in key order. If no key holds the media id, the loop ends and
        // the method returns the initial null.
        CommunityFeedItem item = null;
        List<FeedDataKey> list = CircleFeedKeys.getAllCacheFeedDataKeys();
        for (FeedDataKey feedDataKey : list) {
            item = findCachedItem(mediaId, feedDataKey);
            if (item != null) {
                return item;
            }
        }
        return item;
    }

    public Observable<Integer> subscribeComment(long circleId) {
        // Drops the circle id, so subscribers receive only the new comment count.
        return commentNumberSubject.filter(pair -> circleId == pair.first)
                .map(pair -> pair.second);
    }

    public Observable<CommunityFeedItem> getMediaById(final long mediaId) {
        // Emits a cached item without completing, or completes at once when none is cached. That
        // completion is what lets concat move on to the network request.
        Observable<CommunityFeedItem> cacheObservable = BehaviorSubject.create(e -> {
            CommunityFeedItem cacheItem = getCacheCommuFeedItemById(mediaId);
            if (cacheItem == null) {
                e.onComplete();
            } else {
                e.onNext(cacheItem);
            }
        });

        Observable<CommunityFeedItem> requestObservable = this.mediaDetailApi.getMediaDetail(mediaId, null)
                .map(r -> new CommunityFeedItem(r.data));

        // firstElement keeps only the first emission, so a cache hit never subscribes to the
        // request. Whichever item wins is appended to the single-item cache, a cache hit included,
        // before delivery on the main thread.
        return Observable.concat(cacheObservable, requestObservable)
                .doOnNext(this::cacheSingleMedia )
                .firstElement()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private CommunityFeedItem findCachedItem(final long mediaId, FeedDataKey feedDataKey) {
        List<CommunityFeedItem> list = this.feedCache.get(feedDataKey);
        if (list != null) {
            for (CommunityFeedItem item : list) {
                // Items whose media is null are skipped instead of dereferenced.
                if (item.getMedia() != null && item.getMedia().getId() == mediaId) {
                    return item;
                }
            }
        }
        return null;
    }



}

/*
 * Loads paged feeds of community items for a circle or a debate, and runs per-item actions (stick,
 * unstick, delete, hide) through CircleFeedApi. Each request method first stores the circle or
 * debate id and the request type. It then clears the cache entry for that key and builds a
 * PagingListing with page size 6 and prefetch distance 3. The loader it uses is one of three: this
 * model, DebateFeedLoader or RemoteCircleFeedLoader. On refresh, this model merges pending
 * uploads, unposted local pic-text posts and the first server page; the other two read only the
 * server. All loaders share lastMaxCursor: each server response advances it and each refresh
 * resets it to 0. The constructor runs member injection, so fields are set before any method is
 * called.
 */
package com.ss.android.ugc.live.community.model;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.community.analytics.CircleFeedKeys;
import com.ss.android.ugc.live.community.analytics.CirclePostConverter;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Work with paging library ObservableLoader,
 * providing item query operations from the server or caching
 */
public class CircleFeedModel implements ObservableLoader<CommunityFeedItem> {

    /**
     * Starts empty and is overwritten by every request method. It is part of both the server query
     * and the cache key.
     */
    public String requestType = "";

    @Inject
    FeedItemCache<FeedDataKey, CommunityFeedItem> feedCache;
    @Inject
    ExtraCache<FeedDataKey, Extra> extraCache;
    @Inject
    IUserCenter userCenter;

    @Inject
    ICirclePicTextPostService picTextPostService;

    @Inject
    CircleFeedApi feedApi;
    @Inject
    FeedItemRepository<CommunityFeedItem> uploadRepository;

    /**
     * Set only by requestAllCircleUnionFeeds and requestRemoteCircleUnionFeeds, and read by the
     * circle queries and the circle cache key. Until one of them runs it is 0.
     */
    private long circleId;
    /**
     * Set by requestDebateUnionFeeds; DebateFeedLoader and the debate cache key read it.
     */
    public long debateId;
    /**
     * Server paging cursor shared by every loader. The cursor argument passed by the paging
     * library is ignored. For example, a refresh sends 0; if the response's extra.maxCursor is
     * 120, the next load-more sends 120.
     */
    public long lastMaxCursor = 0;

    /**
     * Injection has to finish here because every other method uses the injected fields.
     */
    public CircleFeedModel(MembersInjector<CircleFeedModel> injector) {
        injector.injectMembers(this);
    }

    /**
     * Only the response's data is passed on. The network call runs on the io scheduler and results
     * arrive on the main thread.
     */
    public Observable<Object> stickItem(long mediaId, long groupId) {
        return feedApi
            .stickItem(mediaId, groupId)
            .map(response -> response.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> cancelStickItem(long mediaId, long groupId) {
        return feedApi
            .cancelStickItem(mediaId, groupId)
            .map(response -> response.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> deleteMedia(long mediaId) {
        // The same mediaId is passed for both parameters of the API call.
        return feedApi
            .deleteMedia(mediaId, mediaId)
            .map(i -> i.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> hideMedia(long mediaId, long groupId, String reason) {
        // The third argument is fixed to "feed"; the caller supplies the reason.
        return feedApi
            .hideMedia(mediaId, groupId, "feed", reason)
            .map(i -> i.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests 10 items for the current circleId, requestType and lastMaxCursor. All three are
     * read when this method is called, not when the stream is subscribed.
     */
    public Observable<Response<List<CommunityFeedItem>>> getRemoteCircleUnionFeeds() {
        return feedApi.requestCircleUnionFeeds(circleId, 10, requestType, lastMaxCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(communityFeedItemResponse -> {
                    // The cursor advances only when both the response and its extra are present.
                    // Otherwise the next load repeats the same cursor.
                    if (communityFeedItemResponse != null && communityFeedItemResponse.extra != null) {
                        lastMaxCursor = communityFeedItemResponse.extra.maxCursor;
                        if(!Lists.isEmpty(communityFeedItemResponse.data)) {
                            for (CommunityFeedItem communityFeedItem : communityFeedItemResponse.data) {
                                // The response-level logPb is copied as a string onto each item,
                                // so later logging can find it on the item itself.
                                if (communityFeedItemResponse.extra.logPb != null)
                                    communityFeedItem.setLogPb(communityFeedItemResponse.extra.logPb.toString());
                            }
                        }
                    }
                });
    }

    /**
     * The map comes after observeOn, so converting drafts to feed items runs on the main thread.
     */
    public Observable<Response<List<CommunityFeedItem>>> getLocalUnPostPicTextFeedsInCircle() {
        return picTextPostService
                .getUnPostPicTextFilterCircle(circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> toResponse(list));
    }

    /**
     * Uses the parameter, which shadows the debateId field; the field is not changed.
     */
    public Observable<Response<List<CommunityFeedItem>>> getLocalUnPostPicTextFeedsInDebate(long debateId) {
        return picTextPostService
                .getUnPostPicTextFilterDebate(debateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> toResponse(list));
    }

    /**
     * For a refresh, the cursor must be reset before getRemoteCircleUnionFeeds is called below,
     * because that call reads lastMaxCursor at once to build the request.
     */
    private Observable<Response<List<CommunityFeedItem>>> fetchFeeds(boolean isRefresh) {
        if(isRefresh){
            lastMaxCursor = 0;
        }
        // Refresh zips the local-draft stream with the server stream, so it emits only after both
        // have emitted, and fails if either fails. Load-more asks only the server.
        return isRefresh ?
                Observable.zip(
                        picTextPostService.getUnPostPicTextFilterCircle(circleId).map(list -> toResponse(list)),
                        getRemoteCircleUnionFeeds(),
                        new BiFunction<Response<List<CommunityFeedItem>>, Response<List<CommunityFeedItem>>,
                                Response<List<CommunityFeedItem>>>() {
                            @Override
                            public Response<List<CommunityFeedItem>> apply(
                                    Response<List<CommunityFeedItem>> localFeedsResponse,
                                    Response<List<CommunityFeedItem>> netFeedsResponse) throws Exception {

                                List<CommunityFeedItem> feeds = new ArrayList<>();
                                // Merged order: pending uploads first, then local unposted drafts,
                                // then server items. The server's extra is kept, so hasMore and
                                // the cursor follow the server.
                                List<CommunityFeedItem> uploadItems =
                                        uploadRepository.uploadItems(0);
                                feeds.addAll(uploadItems);
                                feeds.addAll(localFeedsResponse.data);
                                feeds.addAll(netFeedsResponse.data);

                                Response<List<CommunityFeedItem>> response = new Response<>();
                                response.data =  feeds;
                                response.extra = netFeedsResponse.extra;
                                return response;
                            }
                        }) :
                getRemoteCircleUnionFeeds();
    }

    /**
     * An empty or null list gives an empty data list. hasMore is always true so the merged result
     * does not stop paging.
     */
    private Response<List<CommunityFeedItem>> toResponse(List<PicTextPostData> list) {
        List<CommunityFeedItem> feedItems = new ArrayList<>();
        if (!Lists.isEmpty(list))
            for (PicTextPostData item : list) {
                feedItems.add(CirclePostConverter.transform(item));
            }

        Extra extra = new Extra();
        extra.hasMore = true;

        Response<List<CommunityFeedItem>> response = new Response<>();
        response.extra = extra;
        response.data = feedItems;
        return response;
    }

    /**
     * The fields are set before the cache is cleared so the cleared key matches the new circle and
     * type. This model is the load callback, which means createObservable below runs, with drafts
     * and uploads merged on refresh.
     */
    public PagingListing<CommunityFeedItem> requestAllCircleUnionFeeds(String requestType, long circleId) {
        this.circleId = circleId;
        this.requestType = requestType;
        onClearCircleUnionFeedCache();
        KeyedPagingController<FeedDataKey> controller = new KeyedPagingController<>();
        return controller.pageConfig(
                new PagedList.Config.Builder().setPageSize(6).setPrefetchDistance(3).build())
                .loadMoreCallback(this)
                .cacheKey(CircleFeedKeys.getCircleUnionFeedDataKey(requestType,circleId))
                .cache(feedCache, extraCache)
                .build();
    }

    /**
     * Same set-up for a debate; DebateFeedLoader loads the pages, and it reads only the server.
     */
    public PagingListing<CommunityFeedItem> requestDebateUnionFeeds(String requestType, long debateId) {
        this.debateId = debateId;
        this.requestType = requestType;
        onClearDebateUnionFeedCache();

        KeyedPagingController<FeedDataKey> controller = new KeyedPagingController<>();
        return controller.pageConfig(
                new PagedList.Config.Builder().setPageSize(6).setPrefetchDistance(3).build())
                .loadMoreCallback(new DebateFeedLoader())
                .cacheKey(CircleFeedKeys.getDebateUnionFeedDataKey(requestType, debateId))
                .cache(feedCache,extraCache)
                .build();
    }

    /**
     * Uses the same circle cache key as requestAllCircleUnionFeeds but loads only server items,
     * without uploads or drafts.
     */
    public PagingListing<CommunityFeedItem> requestRemoteCircleUnionFeeds (String requestType,
                                                                           long circleId) {
        this.circleId = circleId;
        this.requestType = requestType;
        onClearCircleUnionFeedCache();

        KeyedPagingController<FeedDataKey> controller = new KeyedPagingController<>();
        return controller.pageConfig(
                new PagedList.Config.Builder().setPageSize(6).setPrefetchDistance(3).build())
                .loadMoreCallback(new RemoteCircleFeedLoader())
                .cacheKey(CircleFeedKeys.getCircleUnionFeedDataKey(requestType,circleId))
                .cache(feedCache,extraCache)
                .build();
    }

    /**
     * Pages a debate's feed 10 items at a time using the shared lastMaxCursor. The cursor and
     * loadAfter arguments are ignored.
     */
    private class DebateFeedLoader implements ObservableLoader<CommunityFeedItem> {
        @Override
        public Observable<Pair<List<CommunityFeedItem>, Extra>> createObservable(boolean isRefresh, Long cursor, int loadAfter) {
            if (isRefresh) lastMaxCursor = 0;
            return feedApi.requestDebateUnionFeeds(debateId, requestType,10,
                    lastMaxCursor)
                    .filter(response -> response != null)
                    .doOnNext(communityFeedItemResponse -> {
                        if (communityFeedItemResponse != null && communityFeedItemResponse.extra != null) {
                            lastMaxCursor = communityFeedItemResponse.extra.maxCursor;
                            if (!Lists.isEmpty(communityFeedItemResponse.data)) {
                                for (CommunityFeedItem communityFeedItem : communityFeedItemResponse.data) {
                                    if (communityFeedItemResponse.extra.logPb != null)
                                        communityFeedItem.setLogPb(communityFeedItemResponse.extra.logPb.toString());
                                }
                            }
                        }
                    })
                    .map(communityFeedItemResponse -> Pair.create(communityFeedItemResponse.data, communityFeedItemResponse.extra))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private class RemoteCircleFeedLoader implements ObservableLoader<CommunityFeedItem> {

        @Override
        public Observable<Pair<List<CommunityFeedItem>, Extra>> createObservable(boolean isRefresh, Long cursor, int loadAfter) {
            // Reset before the call below, which reads lastMaxCursor when it builds the request.
            if (isRefresh) {
                lastMaxCursor = 0;
            }
            return getRemoteCircleUnionFeeds()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(communityFeedItemResponse -> communityFeedItemResponse != null)
                    .map(communityFeedItemResponse -> Pair.create(communityFeedItemResponse.data, communityFeedItemResponse.extra));
        }
    }

    /**
     * Load callback used by requestAllCircleUnionFeeds. A refresh returns the merged local and
     * server list; a load-more returns the next server page.
     */
    @Override
    public Observable<Pair<List<CommunityFeedItem>, Extra>> createObservable(boolean isRefresh, Long cursor,
                                                                              int loadAfter) {
        return fetchFeeds(isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    if (response == null) return false;
                    return true;
                })
                .map(response -> Pair.create(response.data, response.extra));
    }

    /**
     * Removes both the cached items and the key registered in CircleFeedKeys for the current
     * requestType and circleId. The request methods set those fields first so the correct entry is
     * cleared.
     */
    public void onClearCircleUnionFeedCache(){
        feedCache.clear(CircleFeedKeys.getCircleUnionFeedDataKey(requestType, circleId));
        CircleFeedKeys.removeCacheDataKey(CircleFeedKeys.getCircleUnionFeedDataKey(requestType, circleId));
    }

    /**
     * Clears the debate entry for the current requestType and debateId, which
     * requestDebateUnionFeeds sets just before calling this.
     */
    public void onClearDebateUnionFeedCache() {
        feedCache.clear(CircleFeedKeys.getDebateUnionFeedDataKey(requestType, debateId));
        CircleFeedKeys.removeCacheDataKey(CircleFeedKeys.getDebateUnionFeedDataKey(requestType, debateId));
    }
}

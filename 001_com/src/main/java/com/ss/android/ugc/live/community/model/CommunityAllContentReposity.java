/*
 * Loads community feed pages for a hashtag or for one user's posts, and runs the per-item delete,
 * hide, stick and unstick calls. startAll and startRemote store the hashtag, clear its cached page
 * and return a PagingListing. startAll's loader is this object, which merges local unposted
 * moments on refresh; startRemote uses RemoteHashDataCallback, which reads the server only.
 * requestUserHashList builds the same kind of listing per user through UserHashListCallback.
 * Requests subscribe on io and deliver on the main thread. Both hashtag loaders move the shared
 * cursor lastMaxCursor.
 */
package com.ss.android.ugc.live.community.model;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.cache.CacheStore;
import com.ss.android.ugc.core.cache.KeyedCache;
import com.ss.android.ugc.core.depend.MomentPublishService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.moment.MomentPostData;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.builder.PagedListBuilder;
import com.ss.android.ugc.core.paging.loader.PageLoader;
import com.ss.android.ugc.live.community.util.MomentPostConverter;
import com.ss.android.ugc.live.community.util.CommunityFeedKeys;
import com.ss.android.ugc.live.community.model.api.CommunityFeedApi;
import com.ss.android.ugc.live.community.model.api.item.CommunityFeedItem;
import com.ss.android.ugc.live.follow.publish.model.UploadItemsHolder;

import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CommunityAllContentReposity implements LifecycleObserver, PageLoader<CommunityFeedItem> {
    /**
     * Set by startAll or startRemote. onClear, getRemoteHashData and the unposted-moment filter
     * all read these fields, so a start method must run before any hashtag load.
     */
    private String hashTag = "";
    private long hashTagId;
    /**
     * feedCache and feedDataCache are both handed to each PagedListBuilder. Only feedDataCache is
     * cleared by key here.
     */
    @Inject
    CacheStore<FeedDataKey, Extra> feedCache;
    @Inject
    KeyedCache<FeedDataKey, CommunityFeedItem> feedDataCache;
    /**
     * Cursor for the next hashtag page. It is set to 0 on refresh and then replaced by each
     * response's maxCursor. It is public and shared by loadAllContent and RemoteHashDataCallback.
     */
    public long lastMaxCursor;
    @Inject
    UploadItemsHolder<CommunityFeedItem> uploadItemsHolder;
    @Inject
    MomentPublishService momentPublishService;
    @Inject
    IUserCenter userCenter;
    @Inject
    CommunityFeedApi feedApi;

    /**
     * Drops cached items for the current hashtag key and unregisters that key. The key is computed
     * from the fields at call time.
     */
    public void onClear() {
        FeedDataKey feedDataKey = CommunityFeedKeys.getCommmuFeedDataKey(hashTag, hashTagId);
        feedDataCache.clear(feedDataKey);
        CommunityFeedKeys.removeCacheDataKey(feedDataKey);
    }

    public CommunityAllContentReposity(MembersInjector<CommunityAllContentReposity> injector) {
        injector.injectMembers(this);
    }

    /**
     * One user's posts, in pages of 6 with a prefetch distance of 3. Each call creates a new
     * UserHashListCallback with its own time window. The cache key comes from userId, which lets
     * onClearUserCommuList clear the same entry.
     */
    public PagingListing<CommunityFeedItem> requestUserHashList(long userId, String userKey) {
        return new PagedListBuilder<CommunityFeedItem>()
                .pageConfig(new PagedList.Config
                        .Builder()
                        .setPageSize(6)
                        .setPrefetchDistance(3)
                        .build())
                .loadMoreCallback(new UserHashListCallback(userId, userKey))
                .cacheKey(CommunityFeedKeys.getUserCommuListFeedDataKey(userId))
                .cache(feedDataCache, feedCache)
                .build();
    }

    /**
     * Mirrors onClear for the per-user key that requestUserHashList uses.
     */
    public void onClearUserCommuList(long userId) {
        FeedDataKey feedDataKey = CommunityFeedKeys.getUserCommuListFeedDataKey(userId);
        feedDataCache.clear(feedDataKey);
        CommunityFeedKeys.removeCacheDataKey(feedDataKey);
    }

    /**
     * Loader for a user's posts that pages by a time window instead of a cursor. Its window fields
     * are private to each instance.
     */
    private class UserHashListCallback implements PageLoader<CommunityFeedItem> {
        String userKey;
        long userId;
        /**
         * The first request asks for the window [0, construction time]. Later windows come from
         * the server.
         */
        public long maxTime = System.currentTimeMillis();
        public long minTime = 0;

        UserHashListCallback(long userId, String userKey) {
            this.userId = userId;
            this.userKey = userKey;
        }

        @Override
        public Observable<Pair<List<CommunityFeedItem>, Extra>> createObservable(boolean b, Long aLong, int i) {
            return loadPage(b)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> e != null)
                    .doOnNext(e -> {
                        for (CommunityFeedItem item : e.data) {
                            item.setShowAuthorHead(false);
                            item.setShowHashName(true);
                        }
                    })
                    .map(e -> Pair.create(e.data, e.extra));
        }

        private Observable<Response<List<CommunityFeedItem>>> fetchUserHashList() {
            return feedApi.getUserHashListContent(userKey, maxTime, minTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Response<List<CommunityFeedItem>>>() {
                        @Override
                        public void accept(Response<List<CommunityFeedItem>> feedItemResponse) throws Exception {
                            // Only a response with an extra moves the window and copies the
                            // stringified logPb onto every item. Without an extra, the next
                            // request repeats the same window.
                            if (feedItemResponse != null && feedItemResponse.extra != null) {
                                maxTime = feedItemResponse.extra.maxTime;
                                minTime = feedItemResponse.extra.minTime;
                                if (!Lists.isEmpty(feedItemResponse.data)) {
                                    for (CommunityFeedItem item : feedItemResponse.data) {
                                        if (feedItemResponse.extra.logPb != null) {
                                            item.setLogPb(feedItemResponse.extra.logPb.toString());
                                        }
                                    }
                                }
                            }
                        }
                    });
        }

        private Observable<Response<List<CommunityFeedItem>>> loadPage(boolean refresh) {
            // Local unposted moments are merged only on refresh and only when the viewed user is
            // the signed-in user. In every other case, only the server page is returned.
            if (refresh && userId == userCenter.currentUserId()) {
                // Unposted moments are converted to feed items and wrapped in a Response with
                // hasMore true. The zip below drops this Extra.
                Observable<Response<List<CommunityFeedItem>>> uploadModels = momentPublishService.getUnPostMoment().map(
                        e -> changeLocalUnPostToData(e)
                ).map(feedItems -> {
                    Extra extra = new Extra();
                    extra.hasMore = true;
                    Response<List<CommunityFeedItem>> response = new Response<>();
                    response.extra = extra;
                    response.data = feedItems;
                    return response;
                });
                // zip pairs one emission from each source. The combined list holds
                // uploadItemsHolder.uploadItems(0), then the unposted moments, then the server
                // page. The server's extra is kept, so hasMore and the time window follow the
                // server.
                return Observable.zip(uploadModels, fetchUserHashList(), new BiFunction<Response<List<CommunityFeedItem>>, Response<List<CommunityFeedItem>>, Response<List<CommunityFeedItem>>>() {
                    @Override
                    public Response<List<CommunityFeedItem>> apply(Response<List<CommunityFeedItem>> response, Response<List<CommunityFeedItem>> response2) throws Exception {
                        List<CommunityFeedItem> mValues = new ArrayList<>();
                        mValues.addAll(uploadItemsHolder.uploadItems(0));
                        mValues.addAll(response.data);
                        mValues.addAll(response2.data);
                        Response<List<CommunityFeedItem>> communityFeedItemResponse = new Response<>();
                        communityFeedItemResponse.data = mValues;
                        communityFeedItemResponse.extra = response2.extra;
                        return communityFeedItemResponse;
                    }
                });
            }
            return fetchUserHashList();
        }
    }

    private Observable<Response<List<CommunityFeedItem>>> loadAllContent(boolean refresh) {
        // Resetting the cursor first matters because getRemoteHashData reads lastMaxCursor when it
        // builds the request below, so a refresh always fetches from cursor 0.
        if (refresh) {
            lastMaxCursor = 0;
            // The unposted moments are filtered to the current hashTagId.
            Observable<Response<List<CommunityFeedItem>>> uploadModels = momentPublishService.getUnPostMomentFilterHashTag(hashTagId).map(
                    e -> changeLocalUnPostToData(e)
            ).map(feedItems -> {
                Extra extra = new Extra();
                extra.hasMore = true;
                Response<List<CommunityFeedItem>> response = new Response<>();
                response.extra = extra;
                response.data = feedItems;
                return response;
            });

            // The merge matches UserHashListCallback.loadPage: upload items, then local unposted
            // moments, then the server page, with the server's extra kept.
            return Observable.zip(uploadModels, getRemoteHashData(), new BiFunction<Response<List<CommunityFeedItem>>, Response<List<CommunityFeedItem>>, Response<List<CommunityFeedItem>>>() {
                @Override
                public Response<List<CommunityFeedItem>> apply(Response<List<CommunityFeedItem>> response, Response<List<CommunityFeedItem>> response2) throws Exception {
                    List<CommunityFeedItem> mValues = new ArrayList<>();
                    mValues.addAll(uploadItemsHolder.uploadItems(0));
                    mValues.addAll(response.data);
                    mValues.addAll(response2.data);
                    Response<List<CommunityFeedItem>> communityFeedItemResponse = new Response<>();
                    communityFeedItemResponse.data = mValues;
                    communityFeedItemResponse.extra = response2.extra;
                    return communityFeedItemResponse;
                }
            });
        }
        // A load-more skips local moments and continues from the cursor left by the previous
        // response.
        return getRemoteHashData();
    }

    /**
     * Emits the unposted moments for the current hashTagId, shaped like a server Response with
     * hasMore true. It reads hashTagId when called, so a start method should run first.
     */
    public Observable<Response<List<CommunityFeedItem>>> getLocalUnPublishFeedItems() {
        Observable<Response<List<CommunityFeedItem>>> unPublishData = momentPublishService.getUnPostMomentFilterHashTag(hashTagId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(e -> changeLocalUnPostToData(e)
                ).map(feedItems -> {
                    Extra extra = new Extra();
                    extra.hasMore = true;
                    Response<List<CommunityFeedItem>> response = new Response<>();
                    response.extra = extra;
                    response.data = feedItems;
                    return response;
                });
        return unPublishData;
    }

    /**
     * Null input yields an empty list. Otherwise each MomentPostData is converted in order, so the
     * output has as many items as the input.
     */
    public List<CommunityFeedItem> changeLocalUnPostToData(List<MomentPostData> momentPostDates) {
        List<CommunityFeedItem> array = null;
        if (momentPostDates == null) {
            array = new ArrayList<>();
        } else {
            array = new ArrayList<>();
            for (MomentPostData data : momentPostDates) {
                array.add(MomentPostConverter.transform(data));
            }
        }
        return array;
    }

    public Observable<Response<List<CommunityFeedItem>>> getRemoteHashData() {
        // Passes hashTagId, 10, hashTag and the value lastMaxCursor has at call time, so callers
        // must set the cursor before calling.
        return feedApi.startRequestContentList(hashTagId, 10, hashTag, lastMaxCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(res -> {
                    // A response with an extra advances lastMaxCursor to its maxCursor, which
                    // makes the next call fetch the following page. The stringified logPb is also
                    // copied onto each item. Without an extra, the cursor stays put.
                    if (res != null && res.extra != null) {
                        lastMaxCursor = res.extra.maxCursor;
                        if (!Lists.isEmpty(res.data)) {
                            for (CommunityFeedItem item : res.data) {
                                if (res.extra.logPb != null) {
                                    item.setLogPb(res.extra.logPb.toString());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 删除媒体
     * @param id
     */
    public Observable<Object> deleteMedia(long id){
        // Passes id as both arguments and emits only the response's data. A null response data
        // reaching this map would end the stream with an error, because RxJava rejects null
        // values.
        return feedApi.deleteMedia(id,id)
                .map(new Function<Response<Object>, Object>() {
            @Override
            public Object apply(Response<Object> objectResponse) throws Exception {
                return objectResponse.data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> hideMedia(long id,long uid,String position){
        // Sends the fixed value "feed" together with the caller's position.
        return feedApi.hideMedia(id,uid,"feed",position)
                .map(new Function<Response<Object>, Object>() {
                    @Override
                    public Object apply(Response<Object> objectResponse) throws Exception {
                        return objectResponse.data;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> stickItem(long id,long uid){
        // Pins the item through the API and emits only the response data.
        return feedApi.stickItem(id, uid).map(new Function<Response<Object>, Object>() {
            @Override
            public Object apply(Response<Object> objectResponse) throws Exception {
                return objectResponse.data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> cancelStickItem(long id,long uid){
        // Reverses stickItem, with the same threading and data mapping.
        return feedApi.cancelStickItem(id, uid)
                .map((response)-> response.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public PagingListing<CommunityFeedItem> startAll(String hashTag,long hashTagId) {
        // The fields are set before onClear so that the cleared key and the new cacheKey both
        // belong to the new hashtag. Reversing this order would clear the previous hashtag's cache
        // instead.
        this.hashTagId = hashTagId;
        this.hashTag = hashTag;
        onClear();
        // This object is the loader, so refreshes merge local unposted moments through
        // loadAllContent.
        return new PagedListBuilder<CommunityFeedItem>()
                .pageConfig(new PagedList.Config
                        .Builder()
                        .setPageSize(6)
                        .setPrefetchDistance(3)
                        .build())
                .loadMoreCallback(this)
                .cacheKey(CommunityFeedKeys.getCommmuFeedDataKey(hashTag, hashTagId))
                .cache(feedDataCache, feedCache)
                .build();
    }

    public PagingListing<CommunityFeedItem> startRemote(String hashTag,long hashTagId) {
        this.hashTagId = hashTagId;
        this.hashTag = hashTag;
        onClear();
        // Same setup as startAll, but the loader is a new RemoteHashDataCallback. Pages therefore
        // come only from the server.
        return new PagedListBuilder<CommunityFeedItem>()
                .pageConfig(new PagedList.Config
                        .Builder()
                        .setPageSize(6)
                        .setPrefetchDistance(3)
                        .build())
                .loadMoreCallback(new RemoteHashDataCallback())
                .cacheKey(CommunityFeedKeys.getCommmuFeedDataKey(hashTag, hashTagId))
                .cache(feedDataCache, feedCache)
                .build();
    }

    @Override
    public Observable<Pair<List<CommunityFeedItem>, Extra>> createObservable(boolean b, Long aLong, int i) {
        return loadAllContent(b)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(e -> e != null)
                .doOnNext(e -> {
                    for (CommunityFeedItem item : e.data) {
                        item.setShowAuthorHead(true);
                        item.setShowHashName(false);
                    }
                })
                .map(e -> Pair.create(e.data, e.extra));
    }

    /**
     * Server-only hashtag loader. It shares lastMaxCursor with the outer class and resets it to 0
     * on refresh before getRemoteHashData reads it. Items get the same display flags as
     * createObservable.
     */
    private class RemoteHashDataCallback implements PageLoader<CommunityFeedItem> {

        @Override
        public Observable<Pair<List<CommunityFeedItem>, Extra>> createObservable(boolean b, Long aLong, int i) {
            if (b) {
                lastMaxCursor = 0;
            }
            return getRemoteHashData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> e != null)
                    .doOnNext(e -> {
                        for (CommunityFeedItem item : e.data) {
                            item.setShowAuthorHead(true);
                            item.setShowHashName(false);
                        }
                    })
                    .map(e -> Pair.create(e.data, e.extra));
        }
    }
}

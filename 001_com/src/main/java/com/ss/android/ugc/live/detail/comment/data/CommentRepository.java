/*
 * Implements CommentDataSource over two CommentApi2 instances, routing each call to the local or
 * remote one by its isLocal flag, with GIF, auth key and flame calls always going remote. The two
 * paging listings, one for a media's comments and one for a comment's replies, share a page
 * counter, a filter count and a cache, and both pass every response through convertPage. That
 * method turns server comments into typed DetailCommentItem rows, drops ids already shown, and
 * publishes counts, the top and origin comments, danmaku items and list extras through LiveData.
 * Publish, reply and delete adjust those counts and the dedup sets after success, so screens
 * update without reloading. Every network call runs yieldIoTask on the boot service before it
 * starts and awakeIoTask when it terminates, and a refresh in either listing resets the offset the
 * other would use next.
 */
package com.ss.android.ugc.live.detail.comment.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.cache.CacheKeys;
import com.ss.android.ugc.core.cache.DefaultCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.setting.DataPreloadConfig;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.live.detail.comment.model.AuthKey;
import com.ss.android.ugc.live.detail.comment.model.CommentDigg;
import com.ss.android.ugc.live.detail.comment.model.CommentList;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.ImageData;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommentRepository implements CommentDataSource {
    /**
     * Used for every request whose isLocal flag is false, and always for GIF, image auth key and
     * flame calls.
     */
    private CommentApi2 remoteApi;
    /**
     * Used only when a caller passes isLocal as true.
     */
    private CommentApi2 localApi;
    /**
     * One cache instance handed to both paging controllers, each of which gets a fresh key from
     * CacheKeys.key().
     */
    private FeedItemCache<String, DetailCommentItem> cache = new CacheKeys<>();
    /**
     * Number of pages converted so far, shared by both listings. The request offset is page times
     * pageSize, so after two successful loads the next offset is 40. It is reset to 0 on refresh
     * and advanced only in convertPage when a non-null list arrives.
     */
    private int page;
    /**
     * Taken from the refresh response's awemeFilterCount and sent back on later remote page loads,
     * while local loads always send 0.
     */
    private int filterCount;

    /**
     * Ids of top-level comments already turned into rows, used by convertPage to skip repeats
     * across pages. publishComment adds the user's new comment here, so a later page that returns
     * it does not show it a second time.
     */
    private Set<Long> seenIds = new HashSet<>();
    /**
     * Same role as seenIds for reply listings, and fed by replyReplayComment.
     */
    private Set<Long> seenReplyIds = new HashSet<>();
    /**
     * Set through updateConvertComment and prepended to the first page on the next refresh when
     * enough comments came back.
     */
    private ItemComment convertComment;

    private DataPreloadConfig preloadConfig = SettingKeys2.DATA_PRELOAD_CONFIG.getValue();
    /**
     * Page size for both listings and the step by which the offset grows per page.
     */
    private int pageSize =
            20;

    /**
     * Prefetch distance for the main comment listing, 5 when no preload config is set; the reply
     * listing uses a fixed 5 instead.
     */
    private int prefetchSize = (preloadConfig == null ? 5 : preloadConfig.getCommentLoadMorePrefetchSize());

    /**
     * These LiveData fields are written with postValue, which may be called from any thread, so
     * the map functions can update them wherever a response is handled; the only setValue call is
     * in queryHotComment.
     */
    private MutableLiveData<Integer> commentItemCount = new MutableLiveData<>();
    private MutableLiveData<Integer> replyCount = new MutableLiveData<>();
    private MutableLiveData<List<ItemComment>> danMuKuItems = new MutableLiveData<>();
    private MutableLiveData<ItemComment> originComment = new MutableLiveData<>();
    private MutableLiveData<ItemComment> topComment = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasMoreHot = new MutableLiveData<>();

    /**
     * Number of hot comments loaded so far, which also serves as the offset for the next
     * queryHotComment request.
     */
    private MutableLiveData<Integer> hotCommentItemCount = new MutableLiveData<>();

    private MutableLiveData<Extra> commentListExtra = new MutableLiveData<>();

    @Override
    public LiveData<Integer> getCommentItemCount() {
        return commentItemCount;
    }

    @Override
    public LiveData<Extra> getCommentListExtra() {
        return commentListExtra;
    }

    @Override
    public LiveData<List<ItemComment>> getDanMuKuItem() {
        return danMuKuItems;
    }

    @Override
    public LiveData<Boolean> getHasMoreHot() {
        return hasMoreHot;
    }

    @Override
    public LiveData<Integer> getHotCommentItemCount() {
        return hotCommentItemCount;
    }

    @Override
    public LiveData<ItemComment> getOriginComment() {
        return originComment;
    }

    @Override
    public LiveData<Integer> getReplyCount() {
        return replyCount;
    }

    @Override
    public LiveData<ItemComment> getTopComment() {
        return topComment;
    }

    /**
     * Wrapping the call in just(1).flatMap defers both yieldIoTask and the request until
     * subscription, and doOnTerminate calls awakeIoTask once the request completes or fails. Every
     * request method below follows this same pattern.
     */
    @Override
    public Observable<AuthKey> getImageAuthKey() {
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<AuthKey>>() {
                    @Override
                    public ObservableSource<AuthKey> apply(Integer integer) throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                        return remoteApi.getImageAuthKey()
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                    }
                                });
                    }
                });
    }

    /**
     * Only stores the comment; convertPage uses it during the next refresh.
     */
    @Override
    public void updateConvertComment(ItemComment itemComment) {
        this.convertComment = itemComment;
    }

    @Override
    public Observable<Object> flameComment(final long commentId) {
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Integer integer) throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                        return remoteApi.flameComment(commentId).doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Response<List<GifData>>> hotGif(final int offset, final int count) {
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<Response<List<GifData>>>>() {
                    @Override
                    public ObservableSource<Response<List<GifData>>> apply(Integer integer)
                            throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                        return remoteApi.hotGif(offset, count).doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                            }
                        });
                    }
                });
    }

    public CommentRepository(CommentApi2 remote, CommentApi2 local) {
        this.remoteApi = remote;
        this.localApi = local;
    }

    /**
     * Returns the comments of dst whose ids do not occur in src, keeping dst's order. With src ids
     * 3 and 5 and dst ids 5, 7, 3, 9, the result holds 7 and 9.
     */
    private List<ItemComment> excludeExisting(List<ItemComment> src, List<ItemComment> dst) {
        Set<Long> existingIds = new HashSet<>();
        for (ItemComment itemComment : src) {
            existingIds.add(itemComment.getId());
        }
        List<ItemComment> result = new ArrayList<>();
        for (ItemComment comment : dst) {
            if (!existingIds.contains(comment.getId())) {
                result.add(comment);
            }
        }
        return result;
    }

    /**
     * Passes the query, offset and count straight to the remote API.
     */
    @Override
    public Observable<Response<List<GifData>>> searchGif(final String query, final int offset,
                                                         final int count) {
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<Response<List<GifData>>>>() {
                    @Override
                    public ObservableSource<Response<List<GifData>>> apply(Integer integer)
                            throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                        return remoteApi.searchGif(query, offset, count).doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Object> deleteReplyComment(final long originId, final
                                                    Long commentId, final boolean isLocal) {
        // A null commentId targets the origin comment, and the parent id is sent only for a true
        // reply. With originId 100, commentId 250 deletes 250 under parent 100, while a null
        // commentId or 100 deletes 100 with no parent.
        final long id = commentId == null ? originId : commentId;
        final Long parentId = (commentId == null || commentId == originId) ? null : originId;
        final CommentApi2 api = isLocal ? localApi : remoteApi;
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Integer integer) throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();

                        return api.deleteComment(id, id, parentId).map(new Function<Object, Object>() {
                            @Override
                            public Object apply(Object o) throws Exception {
                                // After the server confirms, a non-null commentId lowers the
                                // origin comment's reply count and republishes it. A null one
                                // lowers the total comment count instead, but only if a count has
                                // already been published.
                                if (commentId != null) {
                                    ItemComment comment = originComment.getValue();
                                    if (comment != null) {
                                        comment.setReplyCount(comment.getReplyCount() - 1);
                                        replyCount.postValue(comment.getReplyCount());
                                    }
                                } else {
                                    if (commentItemCount.getValue() != null)
                                        commentItemCount.postValue(commentItemCount.getValue() - 1);
                                }
                                return o;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<DetailCommentItem>> queryHotComment(final long id, final Long replyId,
                                                               final String platform) {
        // setValue must run on the main thread, so this method has to be called there; seeding 0
        // makes the first request start at offset 0.
        if (hotCommentItemCount.getValue() == null) {
            hotCommentItemCount.setValue(0);
        }
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<List<DetailCommentItem>>>() {
                    @Override
                    public ObservableSource<List<DetailCommentItem>> apply(Integer integer)
                            throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();

                        // The offset is the number of hot comments already loaded, read when the
                        // request is built. Because the increment below is posted, a following
                        // call sees the new offset only after the post has been applied on the
                        // main thread. With 20 loaded and 15 returned, the next offset is 35.
                        return remoteApi
                                .queryComment(id, hotCommentItemCount.getValue(), pageSize, replyId,
                                        platform, "pure_hot", null, 0)
                                .map(new Function<Pair<CommentList, CommentExtra>, List<DetailCommentItem>>() {
                                    @Override
                                    public List<DetailCommentItem> apply(Pair<CommentList, CommentExtra> listCommentExtraPair) throws Exception {
                                        List<DetailCommentItem> result = new ArrayList<>();
                                        // Each hot comment becomes a row of type 80, the type
                                        // convertPage also uses for hot comments of type 1. An
                                        // empty or missing list posts no count change and yields
                                        // an empty list.
                                        if (listCommentExtraPair.first != null && listCommentExtraPair.first.getHotComment() != null && listCommentExtraPair.first.getHotComment().size() > 0) {
                                            hotCommentItemCount.postValue(hotCommentItemCount.getValue() + listCommentExtraPair.first.getHotComment().size());
                                            for (ItemComment comment : listCommentExtraPair.first.getHotComment()) {
                                                result.add(new DetailCommentItem(80, comment));
                                            }
                                        }

                                        // A missing extra is treated as meaning there are no more
                                        // hot comments.
                                        hasMoreHot.postValue(listCommentExtraPair.second != null && listCommentExtraPair.second.hasMoreHot);
                                        return result;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                    }
                                });
                    }
                });
    }

    @Override
    public PagingListing<DetailCommentItem> queryReplayComment(final long itemId, final Long id,
                                                               final boolean isLocal) {
        // Builds a paging listing of replies under itemId. The controller's cursor and count are
        // ignored, because the offset comes from the shared page field.
        return new KeyedPagingController<DetailCommentItem>()
                .loadMoreCallback(
                        (isRefresh, cursor, count) -> {
                            // A refresh restarts from offset 0 and clears the filter count before
                            // the request is built, since both values are read inside flatMap at
                            // subscription time.
                            if (isRefresh) {
                                page = 0;
                                filterCount = 0;
                            }
                            if (isLocal) {
                                return Observable.just(1).flatMap(new Function<Integer, ObservableSource<Pair<List<DetailCommentItem>, Extra>>>() {
                                    @Override
                                    public ObservableSource<Pair<List<DetailCommentItem>, Extra>> apply(Integer integer) throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                                        // Local replies never send a filter count. convertPage
                                        // runs with isReply true, so rows use reply types and
                                        // seenReplyIds.
                                        return localApi
                                                .queryMoreComment(itemId, page * pageSize, pageSize, id, 0)
                                                .map(new Function<Pair<CommentList, CommentExtra>, Pair<List<DetailCommentItem>, Extra>>() {
                                                    @Override
                                                    public Pair<List<DetailCommentItem>, Extra> apply(Pair<CommentList, CommentExtra> listCommentDigPair) throws Exception {
                                                        return convertPage(isRefresh, listCommentDigPair, 0, true, itemId);
                                                    }
                                                })
                                                .doOnTerminate(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                                    }
                                                });

                                    }
                                });
                            } else {
                                return Observable.just(1).flatMap(new Function<Integer, ObservableSource<Pair<List<DetailCommentItem>, Extra>>>() {
                                    @Override
                                    public ObservableSource<Pair<List<DetailCommentItem>, Extra>> apply(Integer integer) throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                                        // Remote replies send the filter count captured from the
                                        // last refresh response.
                                        return remoteApi.queryMoreComment(itemId, page * pageSize, pageSize,
                                                id, filterCount)
                                                .map(new Function<Pair<CommentList, CommentExtra>, Pair<List<DetailCommentItem>, Extra>>() {
                                                    @Override
                                                    public Pair<List<DetailCommentItem>, Extra> apply(Pair<CommentList, CommentExtra> listCommentDigPair) throws Exception {
                                                        return convertPage(isRefresh, listCommentDigPair, 0, true, itemId);
                                                    }
                                                })
                                                .doOnTerminate(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                                    }
                                                });

                                    }
                                });
                            }
                        })
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(pageSize)
                        .setPrefetchDistance(5)
                        .build())
                .cacheKey(CacheKeys.key())
                .cache(cache, new DefaultCache<DetailCommentItem>())
                .build();
    }

    @Override
    public Observable<CommentDigg> likeOrUnlikeReplyComment(final long originId, final Long commentId,
                                                            final boolean isLocal, int digType) {
        // Uses the same id resolution as deleteReplyComment: the target comment goes first and the
        // parent id last, with null when the target is the origin itself. digType is passed
        // through unchanged, and no counts are updated locally.
        final long id = commentId == null ? originId : commentId;
        final Long parentId = (commentId == null || commentId == originId) ? null : originId;
        final CommentApi2 api = isLocal ? localApi : remoteApi;

        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<CommentDigg>>() {
                    @Override
                    public ObservableSource<CommentDigg> apply(Integer integer) throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                        return api.likeReply(id, digType, parentId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                    }
                                });
                    }
                });
    }

    @Override
    public PagingListing<DetailCommentItem> queryComment(final long id, final Long commentId,
                                                         final boolean isLocal, final String platform) {
        return new KeyedPagingController<DetailCommentItem>()
                .loadMoreCallback(
                        (isRefresh, cursor, count) -> {
                            ALogWrapper.d("Comment",
                                    (isRefresh ? "initial " : "") + "query for "
                                            + "comments with isLocal == " + isLocal);
                            // Order and client type depend on HOT_COMMENT_ENABLE. With 0 the order
                            // stays empty. With 1, later pages ask for "time" and a refresh asks
                            // for "refresh". With 2 or more, later pages send an empty order,
                            // while a refresh sends "refresh" with client type 1.
                            String order = "";
                            Integer clientType = null;
                            if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() == 1) {
                                order = "time";
                            }

                            if (isRefresh) {
                                page = 0;
                                order = SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1 ? "refresh" : order;
                                clientType = SettingKeys2.HOT_COMMENT_ENABLE.getValue() > 1 ? 1 : null;
                                filterCount = 0;
                            }

                            // These copies are needed because the anonymous classes below can only
                            // capture effectively final locals.
                            String finalOrder = order;
                            Integer finalClientType = clientType;
                            return (isLocal ?
                                    Observable.just(1).flatMap(new Function<Integer, ObservableSource<Pair<List<DetailCommentItem>, Extra>>>() {
                                        @Override
                                        public ObservableSource<Pair<List<DetailCommentItem>, Extra>> apply(Integer integer) throws Exception {
                                            GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                                            // Local loads send filter count 0. Both branches
                                            // convert with isReply false, so rows go through
                                            // seenIds.
                                            return localApi
                                                    .queryComment(id, page * pageSize, pageSize,
                                                            commentId, platform, finalOrder, finalClientType, 0)
                                                    .map(new Function<Pair<CommentList, CommentExtra>, Pair<List<DetailCommentItem>, Extra>>() {
                                                        @Override
                                                        public Pair<List<DetailCommentItem>, Extra> apply(Pair<CommentList, CommentExtra> listCommentDigPair) throws Exception {
                                                            return convertPage(isRefresh, listCommentDigPair, 0, false, id);
                                                        }
                                                    })
                                                    .doOnTerminate(new Action() {
                                                        @Override
                                                        public void run() throws Exception {
                                                            GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                                        }
                                                    });

                                        }
                                    }) :
                                    Observable.just(1).flatMap(new Function<Integer, ObservableSource<Pair<List<DetailCommentItem>, Extra>>>() {
                                        @Override
                                        public ObservableSource<Pair<List<DetailCommentItem>, Extra>> apply(Integer integer) throws Exception {
                                            GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                                            // Remote loads send the filter count captured from the
                                            // last refresh response of either listing.
                                            return remoteApi
                                                    .queryComment(id, page * pageSize, pageSize,
                                                            commentId, platform, finalOrder, finalClientType, filterCount)
                                                    .map(new Function<Pair<CommentList, CommentExtra>, Pair<List<DetailCommentItem>, Extra>>() {
                                                        @Override
                                                        public Pair<List<DetailCommentItem>, Extra> apply(Pair<CommentList, CommentExtra> listCommentDigPair) throws Exception {
                                                            return convertPage(isRefresh, listCommentDigPair, 0, false, id);
                                                        }
                                                    })
                                                    .doOnTerminate(new Action() {
                                                        @Override
                                                        public void run() throws Exception {
                                                            GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                                        }
                                                    });

                                        }
                                    }));
                        })
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(pageSize)
                        .setPrefetchDistance(prefetchSize)
                        .build()
                )
                .cacheKey(CacheKeys.key())
                .cache(cache, new DefaultCache<DetailCommentItem>())
                .build();
    }

    /**
     * Turns one response into rows plus its extra and publishes side data to LiveData. count is
     * added to the server total (both callers pass 0), isReply selects reply row types and the
     * reply dedup set, and id only appears in log lines. On refresh the rows come out in this
     * order: origin comment, count row, hot section, then regular comments.
     */
    private Pair<List<DetailCommentItem>, Extra> convertPage(boolean isRefresh,
                                                             Pair<CommentList, CommentExtra> result,
                                                             int count, boolean isReply, long id) {
        String idType = "mediaId";
        if (isReply) {
            idType = "originId";
        }
        Pair<List<DetailCommentItem>, Extra> page;
        // A null response or null list yields an empty page with a fresh Extra and leaves page,
        // counts and LiveData untouched, so the next load requests the same offset again.
        if (result == null || result.first == null) {
            ALogWrapper.w("Comment",  idType + " = " + id + " convert with null response or null list");
            page = new Pair<>(new ArrayList<DetailCommentItem>(), new Extra());
        } else {
            ALogWrapper.d("Comment", idType
                    + " = " + id
                    + " convert with comment list.size == " + (result.first.getComments() == null ? null : result.first.getComments().size()));
            // The page is counted before any deduplication, so a page whose comments are all
            // repeats still advances the offset.
            this.page++;
            List<DetailCommentItem> dataHolders = new ArrayList<>();
            if (isRefresh) {
                // The top comment is the first hot comment, or else the first regular one. It is
                // chosen from the server's lists before the convert comment is inserted.
                if (result.first.getHotComment() != null && result.first.getHotComment().size() > 0 && result.first.getHotComment().get(0) != null) {
                    topComment.postValue(result.first.getHotComment().get(0));
                } else if (result.first.getComments() != null && result.first.getComments().size() > 0) {
                    ItemComment itemComment = result.first.getComments().get(0);
                    if (itemComment != null) {
                        topComment.postValue(itemComment);
                    }
                }

                // The convert comment is inserted only when hot plus regular comments reach
                // COMMENT_MIN_COUNT_SHOW_CONVERT. With a threshold of 3, two hot comments and one
                // regular comment qualify, and it goes to the front of the hot list, or to the
                // front of the regular list when no hot comments exist.
                if (this.convertComment != null && ((result.first.getHotComment() != null ? result.first.getHotComment().size() : 0) + (result.first.getComments() != null ? result.first.getComments().size() : 0)) >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue()) {
                    if (!CollectionUtils.isEmpty(result.first.getHotComment())) {
                        result.first.getHotComment().add(0, this.convertComment);
                    } else if (result.first.getComments() != null) {
                        result.first.getComments().add(0, this.convertComment);
                    }
                }

                // The origin comment row leads the page, and its reply count is overwritten with
                // the server total plus count before it is posted.
                if (result.first.getOriginComment() != null) {
                    dataHolders.add(new DetailCommentItem(1, result.first.getOriginComment()));
                    ItemComment itemComment = result.first.getOriginComment();
                    itemComment.setReplyCount(result.second == null ? count : result.second.total + count);
                    originComment.postValue(itemComment);
                }
                //跟随评论视频刷新弹幕
                danMuKuItems.postValue(result.first.getScreenComments());

                // dataHolders is non-empty here only when the origin row was added, so the count
                // row (1003 for replies, 1001 otherwise) appears only beneath an origin comment.
                if (!dataHolders.isEmpty()) {
                    dataHolders.add(new DetailCommentItem(
                            isReply ? 1003 : 1001,
                            result.second == null ? count : result.second.total + count));
                }

                // Hot rows are emitted only when the setting is at least 1. Comment types map 1 to
                // 80, 2 to 7, 3 to 8, 4 to 10 and 6 to 9, and any other type produces no row.
                if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1 && !CollectionUtils.isEmpty(result.first.getHotComment())) {
                    for (ItemComment itemComment : result.first.getHotComment()) {
                        if (itemComment != null) {
                            switch (itemComment.getCommentType()) {
                                case 1:
                                    dataHolders.add(new DetailCommentItem(80, itemComment));
                                    break;
                                case 2:
                                    dataHolders.add(new DetailCommentItem(7, itemComment));
                                    break;
                                case 3:
                                    dataHolders.add(new DetailCommentItem(8, itemComment));
                                    break;
                                case 4:
                                    dataHolders.add(new DetailCommentItem(10, itemComment));
                                    break;
                                case 6:
                                    dataHolders.add(new DetailCommentItem(9, itemComment));
                                    break;
                            }
                        }
                    }

                    // The 10000 row is added only when the server reports more hot comments and
                    // the setting is exactly 1; the 1005 row always closes the hot section.
                    if (result.second != null && result.second.hasMoreHot && SettingKeys2.HOT_COMMENT_ENABLE.getValue() == 1) {
                        dataHolders.add(new DetailCommentItem(10000, new ItemComment()));
                    }

                    dataHolders.add(new DetailCommentItem(1005, new ItemComment()));
                }

                // This runs whatever the setting. The hot count becomes the list size, including
                // an inserted convert comment, which is where queryHotComment continues. Regular
                // comments whose ids already appear among the hot ones are then removed.
                if (result.first.getHotComment() != null) {
                    hotCommentItemCount.postValue(result.first.getHotComment().size());
                    result.first.setComments(excludeExisting(result.first.getHotComment(),
                            result.first.getComments()));
                }

                if (result.second != null) {
                    // Captured only on refresh and sent on later remote loads of either listing.
                    this.filterCount = result.second.awemeFilterCount;
                }

                hasMoreHot.postValue(result.second != null && result.second.hasMoreHot);
            }

            // Regular comments are deduplicated across pages by id, except type 6, which is always
            // emitted. If page one held ids 10 and 11 and page two returns 11 and 12, only 12
            // becomes a row.
            if (!CollectionUtils.isEmpty(result.first.getComments())) {
                for (ItemComment itemComment : result.first.getComments()) {
                    if (itemComment != null) {
                        long commentId = itemComment.getId();
                        if (itemComment.getCommentType() != 6) {
                            if (!isReply) {
                                if (seenIds.contains(commentId))
                                    continue;
                                seenIds.add(commentId);
                            } else {
                                if (seenReplyIds.contains(commentId))
                                    continue;
                                seenReplyIds.add(commentId);
                            }
                        }
                        // Type 1 becomes row type 5 in reply listings and 4 otherwise; other types
                        // follow the same mapping as the hot section.
                        switch (itemComment.getCommentType()) {
                            case 1:
                                dataHolders.add(new DetailCommentItem(
                                        isReply ? 5 : 4,
                                        itemComment));
                                break;
                            case 2:
                                dataHolders.add(new DetailCommentItem(7, itemComment));
                                break;
                            case 3:
                                dataHolders.add(new DetailCommentItem(8, itemComment));
                                break;
                            case 4:
                                dataHolders.add(new DetailCommentItem(10, itemComment));
                                break;
                            case 6:
                                dataHolders.add(new DetailCommentItem(9, itemComment));
                                break;
                        }
                    }
                }
            }
            // This is posted for reply listings too, in which case the total comment count carries
            // the reply total.
            commentItemCount.postValue(result.second == null ? count : result.second.total + count);
            if (result.second != null) {
                commentListExtra.postValue(result.second);
            }

            if (isReply) {
                // Reply listings publish the total as the reply count on every page, not only on
                // refresh.
                replyCount.postValue(result.second == null ? count : (result.second.total + count));
            }

            // The extra is returned as received and is null when the response carried none.
            page = new Pair<>(dataHolders, result.second);
        }
        return page;
    }


    @Override
    public Observable<ItemComment> publishComment(final long id, final String text,
                                                  final List<TextExtraStruct> textExtras,
                                                  final boolean isLocal, final String itemType,
                                                  final String platform, final List<ImageData> selectImages, final String extra) {
        // isLocal picks the API, and mentions are serialized to JSON before sending.
        final CommentApi2 api = isLocal ? localApi : remoteApi;
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<ItemComment>>() {
                    @Override
                    public ObservableSource<ItemComment> apply(Integer integer) throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();
                        // subscribeOn puts the request and the map below on an io thread.
                        // retryWhen hands failures to the verify function the mobile manager
                        // provides for "comment", which decides whether the request is
                        // resubscribed. Results are observed on the main thread.
                        return api.publishComment(id, text, JsonUtils.toJSONString(textExtras), itemType, platform, selectImages, extra).subscribeOn(Schedulers.io())
                                .map(new Function<ItemComment, ItemComment>() {
                                    @Override
                                    public ItemComment apply(ItemComment comment) throws Exception {
                                        // The total is raised only if one has been published. The
                                        // new id goes into seenIds, so the comment is not repeated
                                        // when a later page returns it.
                                        if (commentItemCount.getValue() != null) {
                                            commentItemCount.postValue(commentItemCount.getValue() + 1);
                                        }
                                        //add self commented id to avoid duplicate
                                        if (comment != null) {
                                            seenIds.add(comment.getId());
                                        }
                                        return comment;
                                    }
                                })
                                .retryWhen(GraphProvider.combinationGraph().provideIMobileManager().getVerifyFunc("comment", "comment"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<ItemComment> replyReplayComment(final long originId, final long commentId,
                                                      final Long id, final String text,
                                                      final List<TextExtraStruct> textExtras,
                                                      final boolean isLocal, final String itemType,
                                                      final String platform, final List<ImageData> selectImages, final String extra) {
        // A null id replies to commentId itself; otherwise id is the target and commentId its
        // parent. With commentId 100, id 250 sends target 250 with parent 100, while a null id or
        // 100 sends target 100 with no parent.
        final long replyId = id == null ? commentId : id;
        final Long parentId = (id == null || id == commentId) ? null : commentId;

        final CommentApi2 api = isLocal ? localApi : remoteApi;

        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<ItemComment>>() {
                    @Override
                    public ObservableSource<ItemComment> apply(Integer integer) throws Exception {
                        GraphProvider.combinationGraph().provideBootService().yieldIoTask();


                        return api.replyComment(originId, replyId, parentId, text, JsonUtils.toJSONString(textExtras), itemType, platform, selectImages, extra)
                                .map(new Function<ItemComment, ItemComment>() {
                                    @Override
                                    public ItemComment apply(ItemComment comment) throws Exception {
                                        // On success the reply count is raised only if one has
                                        // been published, and the new id enters seenReplyIds, so
                                        // the reply list does not show it twice.
                                        if (replyCount.getValue() != null) {
                                            replyCount.postValue(replyCount.getValue() + 1);
                                        }
                                        //add self commented id to avoid duplicate
                                        if (comment != null) {
                                            seenReplyIds.add(comment.getId());
                                        }
                                        return comment;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .retryWhen(GraphProvider.combinationGraph().provideIMobileManager().getVerifyFunc("comment", "comment"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        GraphProvider.combinationGraph().provideBootService().awakeIoTask();
                                    }
                                });
                    }
                });
    }
}

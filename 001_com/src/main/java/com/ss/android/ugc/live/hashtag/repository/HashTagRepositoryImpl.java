/*
 * Serves the user's favorited hashtags and songs as paged listings and wraps the favorite,
 * unfavorite and hashtag lookup calls of HashTagApi. Each fetch builds a CachedPagingController
 * around a new loader, so paging state, offset and hasMore, lives in that loader and starts at
 * zero for every listing. A loader advances offset by the size of each returned page and, once a
 * response reports no more items, maps later pages to empty lists. The single-item calls map the
 * response, subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.ss.android.ugc.live.hashtag.repository;

import android.util.Pair;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTag;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HashTagRepositoryImpl implements HashTagRepository {

    private HashTagApi hashTagApi;
    private IUserCenter userCenter;

    public HashTagRepositoryImpl(HashTagApi hashTagApi, IUserCenter userCenter) {
        this.hashTagApi = hashTagApi;
        this.userCenter = userCenter;
    }

    @Override
    public PagingListing<CollectionHashTag> fetchCollectionHashTagList(long pagerLimit) {
        return new CachedPagingController<CollectionHashTag>().loadMoreCallback(new CollectionHashTagLoader(hashTagApi, userCenter)).build();
    }

    @Override
    public PagingListing<CollectionMusic> fetchCollectionMusicList(long pagerLimit) {
        return new CachedPagingController<CollectionMusic>().loadMoreCallback(new CollectionMusicLoader(hashTagApi, userCenter)).build();
    }

    private class CollectionHashTagLoader implements ObservableLoader<CollectionHashTag> {

        private HashTagApi hashTagApi;
        private IUserCenter userCenter;

        /**
         * Every request sends this fixed page size of 20; offset counts the items received so far
         * and hasMore holds the flag from the latest mapped response.
         */
        private int pageSize = 20;
        private int offset;
        private boolean hasMore;

        private CollectionHashTagLoader(HashTagApi hashTagApi, IUserCenter userCenter) {
            this.hashTagApi = hashTagApi;
            this.userCenter = userCenter;
        }

        @Override
        public Observable<Pair<List<CollectionHashTag>, Extra>> createObservable(boolean isFirst, Long cursor, int loadType) {
            if(isFirst){
                // On a first load hasMore is taken from the response as is, and offset moves
                // forward by the number of items received.
                return hashTagApi.queryFavoriteHashTagList(offset, pageSize, 1).map(response -> {
                    hasMore = response.extra.hasMore;
                    List<CollectionHashTag> list = response.data;
                    offset += list.size();
                    return Pair.create(list, response.extra);
                });
            } else {
                // offset and hasMore change inside map, only when a response arrives, so loads
                // have to run one after another; an observable created before the previous one
                // emits requests the same offset.
                return hashTagApi.queryFavoriteHashTagList(offset, pageSize, 1).map(response -> {
                    // This reads hasMore from the previous response. Example: page one returns 20
                    // items with hasMore true (offset 20), page two returns 7 with hasMore false
                    // (offset 27); a third call still requests offset 27 but maps the result to an
                    // empty list and leaves offset unchanged.
                    if (hasMore) {
                        hasMore = response.extra.hasMore;
                        List<CollectionHashTag> list = response.data;
                        offset += list.size();
                        return Pair.create(list, response.extra);
                    } else {
                        return Pair.create(new ArrayList<>(), response.extra);
                    }
                });
            }
        }
    }

    /**
     * Follows the same offset and hasMore rules as CollectionHashTagLoader, but pages through
     * queryFavoriteSongList.
     */
    private class CollectionMusicLoader implements ObservableLoader<CollectionMusic> {

        private HashTagApi hashTagApi;
        private IUserCenter userCenter;

        private int pageSize = 20;
        private int offset;
        private boolean hasMore;

        private CollectionMusicLoader(HashTagApi hashTagApi, IUserCenter userCenter) {
            this.hashTagApi = hashTagApi;
            this.userCenter = userCenter;
        }

        @Override
        public Observable<Pair<List<CollectionMusic>, Extra>> createObservable(boolean isFirst, Long cursor, int loadType) {
            if(isFirst){
                return hashTagApi.queryFavoriteSongList(offset, pageSize, 1).map(response -> {
                    hasMore = response.extra.hasMore;
                    List<CollectionMusic> list = response.data;
                    offset += list.size();
                    return Pair.create(list, response.extra);
                });
            } else {
                return hashTagApi.queryFavoriteSongList(offset, pageSize, 1).map(response -> {
                    if (hasMore) {
                        hasMore = response.extra.hasMore;
                        List<CollectionMusic> list = response.data;
                        offset += list.size();
                        return Pair.create(list, response.extra);
                    } else {
                        return Pair.create(new ArrayList<>(), response.extra);
                    }
                });
            }
        }
    }

    @Override
    public Observable<Integer> cancelFavorite(long id) {
        // Only the response's statusCode reaches subscribers; the request runs on the io scheduler
        // and the result arrives on the main thread.
        return hashTagApi.cancelFavorite(id, null).map(code -> code.statusCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> markFavorite(long id) {
        return hashTagApi.markFavorite(id, null).map(code -> code.statusCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HashTag> query(long hashTagId) {
        // The response data is cast to HashTag, with the same io and main-thread scheduling as the
        // favorite calls.
        return hashTagApi.query(hashTagId).map(hashTagResponse -> (HashTag) hashTagResponse.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

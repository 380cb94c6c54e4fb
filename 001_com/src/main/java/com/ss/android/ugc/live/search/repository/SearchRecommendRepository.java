/*
 * Builds the paged recommendation feed: recommendList() wires a fresh RecommendCallback into a
 * CachedPagingController, and the paging layer then calls createObservable for each page. The
 * callback turns each SearchApi.recommend response into a flat list of WrapItem rows. It adds
 * header rows only on the first page and keeps an offset counting users already delivered, so
 * later pages continue from there. Each user it emits is also handed to IUserCenter.cache.
 */
package com.ss.android.ugc.live.search.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.model.RecommendItem;
import com.ss.android.ugc.live.search.model.SearchItem2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendRepository implements ISearchRecommendRepository {
    private final SearchApi searchApi;
    private IUserCenter userCenter;

    @Override
    public PagingListing<WrapItem> recommendList() {
        // Each call gets its own controller and loader, so separate listings never share an
        // offset.
        CachedPagingController<WrapItem> pagingController = new CachedPagingController<>();
        RecommendCallback loadMore = new RecommendCallback(searchApi, userCenter);
        // Pages of 20 with a prefetch distance of 20 and no placeholders; the request size in
        // createObservable is also the constant 20.
        PagedList.Config pageConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build();
        return pagingController.loadMoreCallback(loadMore).pageConfig(pageConfig).build();
    }

    private class RecommendCallback implements ObservableLoader<WrapItem> {
        private SearchApi searchApi;
        private IUserCenter userCenter;
        /**
         * Paging position sent to the server; reset on the first page and advanced once per user
         * row added.
         */
        private int offset;

        RecommendCallback(SearchApi searchApi, IUserCenter userCenter) {
            this.searchApi = searchApi;
            this.userCenter = userCenter;
        }

        @Override
        public Observable<Pair<List<WrapItem>, Extra>> createObservable(boolean isFirstPage, Long orderLong, int count) {
            if (isFirstPage) {
                offset = 0;
            }
            // offset is read when the Observable is built, so it holds whatever the previous page
            // left. Example: a first page of 20 users moves offset from 0 to 20, and the next call
            // requests recommend(20, 20, "user").
            return searchApi.recommend(offset, 20, "user").map(response -> {
                        Extra extra = response.extra;
                        RecommendItem recommendData = response.data;
                        List<WrapItem> listData = new ArrayList<>();

                        // header items only on the first page
                        if (isFirstPage) {
                            // invite entry for logged-in users outside the international build
                            if (userCenter.isLogin() && !AppConfig2.IS_I18N) {
                                listData.add(new WrapItem(6, null));
                            }
                            // recommended hashtags
                            List<HashTag> hashTagList = recommendData.getHashTag();
                            if (!Lists.isEmpty(hashTagList)) {
                                // Section header row carrying the R.string.kag text; added only
                                // when at least one hashtag came back.
                                listData.add(new WrapItem(5, ResourceUtils.getString(R.string.kag)));
                                WrapItem hashtag;
                                for (HashTag hashTag : hashTagList) {
                                    hashtag = new WrapItem(1, hashTag);
                                    listData.add(hashtag);
                                }
                            }
                        }

                        // recommended users; offset counts the users loaded so far
                        List<SearchItem2> userList = recommendData.getRecommendUser();
                        if (!Lists.isEmpty(userList)) {
                            if (isFirstPage) {
                                // The users header carries R.string.kaf and, like the hashtag
                                // header, appears only on the first page; later pages append plain
                                // user rows.
                                listData.add(new WrapItem(5, ResourceUtils.getString(R.string.kaf)));
                            }
                            boolean hasMedia;
                            for (SearchItem2 user : userList) {
                                hasMedia = !Lists.isEmpty(user.getMedias());
                                // Users whose media list is non-empty get row type 4, the rest
                                // type 3.
                                listData.add(new WrapItem(hasMedia ? 4 : 3, user));
                                offset++;
                                // Every delivered user is also stored in IUserCenter while the
                                // page is built.
                                userCenter.cache(user.getUser());
                            }
                        }
                        return Pair.create(listData, extra);
                    }
            );
        }
    }

    public SearchRecommendRepository(SearchApi searchApi, IUserCenter userCenter) {
        this.searchApi = searchApi;
        this.userCenter = userCenter;
    }


}

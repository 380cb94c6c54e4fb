/*
 * Data source for the social recommendation list. It builds a cached paging listing whose loader
 * requests fixed 20-user pages from FollowSocialApi. Each response stores the server's tip text,
 * which the empty row later reads through emptyTips(). The loader keeps its own page counter and
 * moves it forward after each successful page.
 */
package com.ss.android.ugc.live.follow.social.data;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendData;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendUser;
import com.ss.android.ugc.live.follow.social.api.FollowSocialApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class FollowSocialRepository implements FollowSocialDataSource {
    private FollowSocialApi socialApi;

    @Override
    public String emptyTips() {
        return emptyTips;
    }

    /**
     * This field is written by the loader on every response, so it holds the tip from the most
     * recent page. It stays null until the first page arrives.
     */
    public String emptyTips;
    public FollowSocialRepository(FollowSocialApi socialApi) {
        this.socialApi = socialApi;
    }

    @Override
    public PagingListing<FollowRecommendUser> querySocialRecommendList() {
        // The list has no placeholders, a page size of 20, and a prefetch distance of 4. The
        // request size of 20 is hardcoded in the loader and must match this page size.
        return new CachedPagingController<FollowRecommendUser>()
                .pageConfig(new PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPrefetchDistance(4)
                        .setPageSize(20)
                        .build())
                .loadMoreCallback(new FollowRecommendCallback(socialApi))
                .build();
    }

    /**
     * This is an inner class because it writes the outer repository's emptyTips.
     */
    class FollowRecommendCallback implements ObservableLoader<FollowRecommendUser> {

        /**
         * This is the zero-based number of the next page to request.
         */
        private int pageIndex;
        private FollowSocialApi api;

        FollowRecommendCallback(FollowSocialApi api) {
            this.api = api;
        }

        @Override
        public Observable<Pair<List<FollowRecommendUser>, Extra>> createObservable(boolean isRefresh, Long offset, int loadCount) {
            // The offset comes from pageIndex and ignores the offset and loadCount arguments. Page
            // 0 asks for offset 0 and page 2 asks for offset 40.
            return api.getFollowSocial(20, pageIndex * 20).map(new Function<Response<FollowRecommendData>, Pair<List<FollowRecommendUser>, Extra>>() {
                @Override
                public Pair<List<FollowRecommendUser>, Extra> apply(Response<FollowRecommendData> followRecommendDataResponse) throws Exception {
                    emptyTips = followRecommendDataResponse.extra.tips;
                    // The list of users is passed on as it came from the response.
                    return Pair.create(followRecommendDataResponse.data.getRecommendUsers(), followRecommendDataResponse.extra);
                }
            }).doOnNext(new Consumer<Pair<List<FollowRecommendUser>, Extra>>() {
                @Override
                public void accept(Pair<List<FollowRecommendUser>, Extra> followRecommendUsers) throws Exception {
                    // The counter advances only after a response has been mapped successfully, so
                    // a failed request asks for the same offset again.
                    pageIndex++;
                }
            });
        }
    }

}

/*
 * Backs the find-friends screen: it reads the contact-access state and builds a paged list of
 * recommended users. recommendUserList wraps a RecommendUserPageLoader in a cached paging
 * controller. Each load reads needNewRecommend, so setWithRecommend must be called before loading
 * for the new-recommendation section to appear. The loader rebuilds friendItemList from scratch
 * with headers and user rows separated by dividers, and caches every non-null user in the user
 * center. updateAuthInfo only stores the access state, while queryFriendAuthInfo fetches it fresh.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RecommendUser;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.model.ContactAccessState;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.contacts.model.RecommendUserList;
import com.ss.android.ugc.live.contacts.model.SectionHeader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindFriendRepository implements IFindFriendRepository {
    private final FindFriendApi friendApi;
    private IUserCenter userCenter;

    /**
     * Replaced by a new list on every load and returned as the page, so it holds only the rows of
     * the latest response.
     */
    public List<RecommendEntry> friendItemList;

    /**
     * Read at request time: it picks the API's second argument (1 or 0) and decides whether the
     * new-recommendation section is built.
     */
    public boolean needNewRecommend;

    private ContactAccessState authInfo;

    @Override
    public Observable<ContactAccessState> queryFriendAuthInfo() {
        // Unwraps the response body, runs the request on the io scheduler and delivers the result
        // on the main thread.
        return friendApi.queryFriendAuthInfo()
            .map(it -> it.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public PagingListing<RecommendEntry> recommendUserList() {
        // Pages of 20 with a prefetch distance of 20 and no placeholders.
        return new CachedPagingController<RecommendEntry>().loadMoreCallback(
            new RecommendUserPageLoader(friendApi, userCenter)).pageConfig(
            new PagedList.Config.Builder().setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build())
            .build();
    }

    @Override
    public void setWithRecommend(boolean withNewRecommend) {
        this.needNewRecommend = withNewRecommend;
    }

    @Override
    public void updateAuthInfo(ContactAccessState authInfo) {
        this.authInfo = authInfo;
    }

    public FindFriendRepository(FindFriendApi friendApi, IUserCenter userCenter) {
        this.friendApi = friendApi;
        this.userCenter = userCenter;
    }

    private class RecommendUserPageLoader implements ObservableLoader<RecommendEntry> {

        private FindFriendApi friendApi;
        private IUserCenter userCenter;

        RecommendUserPageLoader(FindFriendApi friendApi, IUserCenter userCenter) {
            this.friendApi = friendApi;
            this.userCenter = userCenter;
        }

        @Override
        public Observable<Pair<List<RecommendEntry>, Extra>> createObservable(boolean refresh,
            Long range, final int requestCount) {
            return friendApi.queryRecommendUserList(0, needNewRecommend ? 1 : 0).map(it -> {
                RecommendUserList data = it.data;
                List<RecommendUser> newRecommendUsers = data.getNewRecommendUsers();
                List<RecommendUser> recommendUsers = data.getRecommendUsers();
                friendItemList = new ArrayList<>();
                // type 2: section header, 3: recommend user, 5: new recommend user, 7: divider
                if (needNewRecommend && newRecommendUsers != null
                    && newRecommendUsers.size() >= 1) {
                    String newRecommendTitle =
                        (AppInfo.I18N) ? ResourceUtils.getString(R.string.ja8) : ResourceUtils.getString(R.string.k10);
                    SectionHeader newRecommendHeader = new SectionHeader(newRecommendTitle, 8);
                    RecommendEntry recommendEntry = new RecommendEntry(
                        2, newRecommendHeader);
                    friendItemList.add(recommendEntry);
                    // A type 7 divider follows every user except the last, so 3 users give user,
                    // divider, user, divider, user: 5 rows under the header. New users are type 5
                    // rows built with the extra argument true.
                    for (int i = 0; i < newRecommendUsers.size(); i++) {
                        RecommendUser user = newRecommendUsers.get(i);
                        RecommendEntry item = new RecommendEntry(
                            5, user, true);
                        friendItemList.add(item);
                        if (i < newRecommendUsers.size() - 1) {
                            friendItemList.add(new RecommendEntry(
                                7, null));
                        }
                        if (user.getUser() != null) {
                            userCenter.cache(user.getUser());
                        }
                    }
                }

                // Regular recommendations follow under their own header as type 3 rows with the
                // same divider rule. When both sections appear, no divider separates the last new
                // user from this header.
                if (!Lists.isEmpty(recommendUsers)) {
                    SectionHeader recommendHeader =
                        new SectionHeader(ResourceUtils.getString(R.string.kai), 8);
                    RecommendEntry recommendEntry =
                        new RecommendEntry(2,
                            recommendHeader);
                    friendItemList.add(recommendEntry);
                    for (int i = 0; i < recommendUsers.size(); i++) {
                        RecommendUser user = recommendUsers.get(i);
                        RecommendEntry item =
                            new RecommendEntry(3, user);

                        friendItemList.add(item);
                        if (i < recommendUsers.size() - 1) {
                            friendItemList.add(new RecommendEntry(
                                7, null));
                        }
                        // Entries without an inner User are still listed but are not cached.
                        if (user.getUser() != null) {
                            userCenter.cache(user.getUser());
                        }
                    }
                }
                return Pair.create(friendItemList, it.extra);
            });
        }
    }
}

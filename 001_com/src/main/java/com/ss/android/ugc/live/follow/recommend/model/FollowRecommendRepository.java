/*
 * Turns pages from the recommendation API into paged FollowRecommendItem lists. query builds a
 * CachedPagingController whose load-more callback is a FollowRecommendPageLoader. The loader
 * requests fixed pages of 10, counts pages in its own pageIndex, and hands each response's
 * RecommendSection to buildItems. buildItems picks the new or old layout by section type. Both
 * layouts give every row a numeric type, attach a payload in object, and copy the log and request
 * ids from the response's Extra. Header rows are added only on refresh, so later pages carry only
 * user rows.
 */
package com.ss.android.ugc.live.follow.recommend.model;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEmptyRecomandRecord;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItemWrapper;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendSection;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendTips;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendRepository implements FollowRecommendRepository2 {
    private FollowRecommendApi api;
    private IUserCenter userCenter;

    public FollowRecommendRepository(FollowRecommendApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
    }

    /**
     * Each call makes a new loader, so its pageIndex starts at 0. Pages hold 10 items, with a
     * prefetch distance of 4 and no placeholders, which matches the fixed count of 10 in the
     * loader's request.
     */
    @Override
    public PagingListing<FollowRecommendItem> query() {
        FollowRecommendPageLoader followRecommendPageLoader = new FollowRecommendPageLoader(api);

        PagedList.Config pageConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .setPrefetchDistance(4)
                .build();
        return new CachedPagingController<FollowRecommendItem>()
                .loadMoreCallback(followRecommendPageLoader)
                .pageConfig(pageConfig).build();
    }

    /**
     * pageIndex is state shared by successive createObservable calls on one loader; it counts the
     * pages that have emitted a result.
     */
    class FollowRecommendPageLoader implements ObservableLoader<FollowRecommendItem> {
        private int pageIndex;
        private FollowRecommendApi api;


        FollowRecommendPageLoader(FollowRecommendApi api) {
            this.api = api;
        }


        @Override
        public Observable<Pair<List<FollowRecommendItem>, Extra>> createObservable(boolean refresh, Long aLong, int requestSize) {
            // A refresh restarts from the first page, and pageIndex is reset before the offset is
            // computed.
            if (refresh) {
                this.pageIndex = 0;
            }
            // The offset is pageIndex * 10 with a fixed count of 10. For example, after two
            // emitted pages pageIndex is 2 and the request asks for offset 20. The index advances
            // in doOnNext, only after a response has been mapped and emitted. A failed request
            // therefore leaves the index unchanged, and the next call asks for the same offset.
            return api.getRecommendData(pageIndex * 10, 10, false)
                    .map(followRecommendTotalResponse -> Pair.create(
                            buildItems(followRecommendTotalResponse.data, followRecommendTotalResponse.extra, refresh),
                            followRecommendTotalResponse.extra
                    ))
                    .doOnNext(pair -> this.pageIndex++);
        }

        private List<FollowRecommendItem> buildItems(RecommendSection recommendSection, Extra extra, boolean refresh) {
            List<FollowRecommendItem> followRecommendItems = new ArrayList<>();
            // Empty input returns an empty list early, so the empty-page record set by either
            // layout is touched only when there are users.
            if(recommendSection == null || Lists.isEmpty(recommendSection.getRecommendDataList())) {
                return followRecommendItems;
            }
            // Section type 1 selects the new layout. Any other value selects the old layout,
            // including 0 when the field is absent from the JSON.
            if (recommendSection.getType() == 1) {
                followRecommendItems = getNewFollowRelationItems(recommendSection, extra, refresh);
            } else {
                followRecommendItems = getOldFollowRelationItems(recommendSection, extra, refresh);
            }
            return followRecommendItems;
        }

    }


    /**
     * Copies the response's logPb, as a string and only when present, plus reqId into the item's
     * logPb and resId. extra is dereferenced directly, so callers must pass a non-null Extra.
     */
    private void fillFeedItemExtra(FeedItem item, Extra extra) {
        if (extra.logPb != null) {
            item.logPb = extra.logPb.getAsString();
        }
        item.resId = extra.reqId;
    }

    /**
     * New layout. On refresh the page starts with one tips row of type 6, taking its tips from the
     * section title and its button text from sub_title. Each user then becomes a type 7 row that
     * stores a FollowUserItemWrapper in object and the same FollowUserItem in item, which is the
     * field FollowRecommendItem's accessors read. Example: a refresh with 3 users yields 4 rows,
     * and a later page with 3 users yields 3.
     */
    public List<FollowRecommendItem> getNewFollowRelationItems(RecommendSection recommendDataList, Extra extra, boolean refresh) {
        // Runs on every page that reaches this point, load-more pages included.
        FollowEmptyRecomandRecord.setEmptyPageType(FollowEmptyRecomandRecord.EmptyPageType.NEW);
        FollowEmptyRecomandRecord.followEmptyPageShowMock(true);
        List<FollowRecommendItem> items = new ArrayList<>();
        if (refresh) {
            RecommendTips recommendTips = new RecommendTips();
            recommendTips.setTips(recommendDataList.getTips());
            recommendTips.setBtnText(recommendDataList.getBtnText());

            FollowRecommendItem recommendTipsItem = new FollowRecommendItem();
            recommendTipsItem.type = 6;
            recommendTipsItem.object = recommendTips;
            fillFeedItemExtra(recommendTipsItem, extra);
            items.add(recommendTipsItem);
        }
        for (int i = 0; i < recommendDataList.getRecommendDataList().size(); i++) {
            RecommendUser2 recommendUser = recommendDataList.getRecommendDataList().get(i);
            FollowUserItem followUserItem = new FollowUserItem(
                    recommendUser.getUser(),
                    null,
                    recommendUser.getMediaList(),
                    null,
                    false,
                    recommendUser.getReason(),
                    0L,
                    0L,
                    false
            );
            FollowUserItemWrapper followUserItemWrapper = new FollowUserItemWrapper(followUserItem);

            FollowRecommendItem item = new FollowRecommendItem();
            item.object = followUserItemWrapper;
            item.item = followUserItem;
            item.type = 7;
            fillFeedItemExtra(item, extra);

            items.add(item);
        }
        return items;
    }

    /**
     * Old layout. On refresh, an optional tips row (type 1, only when extra.showSocialRecommend is
     * set) and a title row (type 2, holding a resource string) lead the page. Every user then
     * becomes a type 4 row holding the bare User when the user is logged out or FOLLOW_RECOMMEND
     * is 2; otherwise it becomes a type 3 row holding the whole RecommendUser2. Example: a
     * logged-in refresh with the flag set, the setting not 2 and 5 users gives a type 1 row, a
     * type 2 row and five type 3 rows, 7 rows in all.
     */
    public List<FollowRecommendItem> getOldFollowRelationItems(RecommendSection recommendSection, Extra extra, boolean refresh) {
        FollowEmptyRecomandRecord.setEmptyPageType(FollowEmptyRecomandRecord.EmptyPageType.OLD);
        FollowEmptyRecomandRecord.followEmptyPageShowMock(true);
        List<FollowRecommendItem> items = new ArrayList<>();
        List<RecommendUser2> recommendDataList = recommendSection.getRecommendDataList();
        if (refresh) {
            if (extra != null && extra.showSocialRecommend) {

                RecommendTips recommendTips = new RecommendTips();
                recommendTips.setTips(recommendSection.getTips());
                recommendTips.setBtnText(recommendSection.getBtnText());

                FollowRecommendItem recommendTipsItem = new FollowRecommendItem();
                recommendTipsItem.type = 1;
                recommendTipsItem.object = recommendTips;
                fillFeedItemExtra(recommendTipsItem, extra);
                items.add(recommendTipsItem);
            }

            if (recommendDataList != null && !recommendDataList.isEmpty()) {
                // 列表标题
                String followedUser = ResourceUtils.getString(R.string.kai);

                FollowRecommendItem followedItem = new FollowRecommendItem();
                followedItem.type = 2;
                followedItem.object = followedUser;
                fillFeedItemExtra(followedItem, extra);
                items.add(followedItem);
            }
        }

        if (recommendDataList != null && !recommendDataList.isEmpty()) {
            // This single check before the loops fixes the row type for the whole page.
            if (!userCenter.isLogin() || SettingKeys2.FOLLOW_RECOMMEND
                    .getValue().intValue() == 2) {
                for (int i = 0; i < recommendDataList.size(); i++) {
                    User rec = recommendDataList.get(i).getUser();
                    FollowRecommendItem item = new FollowRecommendItem();
                    item.type = 4;
                    item.object = rec;
                    fillFeedItemExtra(item, extra);

                    items.add(item);
                }
            } else {
                for (int i = 0; i < recommendDataList.size(); i++) {
                    RecommendUser2 rec = recommendDataList.get(i);
                    FollowRecommendItem item = new FollowRecommendItem();
                    item.type = 3;
                    item.object = rec;
                    fillFeedItemExtra(item, extra);

                    items.add(item);
                }
            }
        }
        return items;
    }
}

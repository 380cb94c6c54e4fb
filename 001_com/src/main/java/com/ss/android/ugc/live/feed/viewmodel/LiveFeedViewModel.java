/*
 * Rewrites live feed pages by installing an ItemFilter on the repository's data manager; setup
 * adds it once and onCleared removes it. The filter acts only on prepended pages whose URL type
 * contains "live". It first drops existing banner-type rows. It then inserts a banner row at the
 * top, an optional rank banner, a channel row and, when the tab has sub-tabs, a tab-list row whose
 * index is published through tabItemPos. A second banner row goes at or just before the end.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.feed.data.ItemFilter;
import com.ss.android.ugc.live.feed.model.RankBannerItem;
import com.ss.android.ugc.live.feed.model.TabListItem;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.Iterator;
import java.util.List;

public class LiveFeedViewModel extends RxViewModel {
    private final IFeedRepository feedRepository;
    private final TabItem tab;
    /**
     * The instance is kept so onCleared removes the same filter that setup added; null means no
     * filter is installed.
     */
    private ItemFilter itemFilter;
    private final MutableLiveData<Integer> tabItemPos = new MutableLiveData<>();

    public TabItem getTab() {
        return tab;
    }

    public LiveData<Integer> getTabItemPos() {
        return tabItemPos;
    }

    @Override
    protected void onCleared() {
        feedRepository.getDataManager().removeItemFilter(itemFilter);
        itemFilter = null;
        super.onCleared();
    }

    public void setup() {
        // This guard means repeated setup calls install only one filter.
        if (itemFilter == null) {
            itemFilter = (url, items, extra, isPrepend) -> {
                insertLiveBanners(url, items, extra, isPrepend);
            };
            feedRepository.getDataManager().addItemFilter(itemFilter);
        }
    }

    public LiveFeedViewModel(IFeedRepository feedRepository, TabItem tab) {
        this.feedRepository = feedRepository;
        this.tab = tab;
    }

    private void insertLiveBanners(String url, List<FeedItem> items, Extra extra, boolean isPrepend) {
        // Empty pages and pages without extra are left untouched.
        if (!Lists.isEmpty(items) && extra != null) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");

            boolean hasData = false;
            // Any type containing "live" matches; a missing type parameter never does.
            if (type != null && type.contains("live")) {
                hasData = true;
            }
            // Appended pages are returned unchanged, so banners are added only to prepended pages.
            if (!(hasData && isPrepend)) {
                return;
            }
            Iterator<FeedItem> it = items.iterator();
            while (it.hasNext()) {
                FeedItem item = it.next();
                // Types 22, 23, 25 and 26 are the ones inserted below, so old copies are dropped
                // before reinserting; type 0 is dropped as well.
                if (item.type == 0 ||
                        item.type == 22 ||
                        item.type == 27 ||
                        item.type == 23 ||
                        item.type == 25 ||
                        item.type == 26) {
                    it.remove();
                }
            }

            // This count is taken after removal and before any insertion, and it decides where the
            // trailing banner goes.
            int def = items.size();
            FeedItem tmpBanner = new FeedItem();
            tmpBanner.type = 22;
            // bannerContainer is read without a null check, so extra must carry one.
            tmpBanner.banners = extra.bannerContainer.getBannerList();
            items.add(0, tmpBanner);

            // This is the next insertion index after the top banner; it grows by one with each row
            // added.
            int pos = 1;
            // rank round banner is skipped when IS_FG is set
            if (!AppConfig2.IS_FG && extra.rankRoundBanner != null) {
                FeedItem tmpRoundBanner = new FeedItem();
                tmpRoundBanner.type = 23;
                RankBannerItem bannerItem = new RankBannerItem();
                bannerItem.setRankBanner(extra.rankRoundBanner);
                tmpRoundBanner.item = bannerItem;
                items.add(1, tmpRoundBanner);
                pos++;
            }

            FeedItem tmpChannelBanner = new FeedItem();
            tmpChannelBanner.type = 26;
            // With a rank banner the channel row lands at 2; without one, at 1.
            items.add(pos, tmpChannelBanner);
            pos++;

            if (tab != null) {
                if (!Lists.isEmpty(tab.getSubTabs())) {
                    FeedItem tmpTabList = new FeedItem();
                    tmpTabList.type = 25;
                    TabListItem tabListItem = new TabListItem();
                    tabListItem.setTabList(tab.getSubTabs());
                    tmpTabList.item = tabListItem;
                    items.add(pos, tmpTabList);
                    // postValue can be called from any thread and delivers on the main thread; the
                    // index is 3 with a rank banner and 2 without.
                    tabItemPos.postValue(pos);
                    pos++;
                }
            }

            FeedItem tmpSubChannelBanner = new FeedItem();
            tmpSubChannelBanner.type = 22;
            tmpSubChannelBanner.banners = extra.bannerContainer.getBannerList();

            // even item count: append at the end, otherwise insert before the last item
            if (def % 2 == 0) {
                items.add(tmpSubChannelBanner);
            } else {
                // Example: def 5 plus 3 top rows makes size 8, so the banner goes to index 7, just
                // before the last original item.
                items.add(items.size() - 1, tmpSubChannelBanner);
            }
        }
    }
}

/*
 * Shared base for the strategies that choose which feed tab is selected first. It keeps a copy of
 * the repository's tab list with hidden items removed. The constructor subscribes to repository
 * updates and replaces tabList on the main thread, while loadTabList fills it synchronously when
 * it is still empty. Position lookups walk tabList and return -1 when nothing fits, leaving each
 * subclass to choose its fallback. Subclasses supply getFirstShowPos and storeLastTabId, and may
 * override isTabExcluded and showFollow.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.Graphs;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.tab.TabStrategy;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabStrategy implements TabStrategy {
    /**
     * This list is written both by the subscription and by loadTabList. Every index returned by
     * the lookups refers to it.
     */
    public List<TabItem> tabList;
    protected TabRepository tabStore;

    /**
     * Each helper submits the live-tab event and returns true when its country check passes.
     * Because of short-circuiting, no event is sent when the check fails.
     */
    public static boolean goLiveVidoOnly() {
        return LanguageUtil.isVigoLiveCountry() && reportLiveTabEnter(true);
    }

    public static boolean i18nLiveAB() {
        return LanguageUtil.isMiddleEastCountry() && reportLiveTabEnter(true);
    }

    @Override
    public boolean showFollow() {
        return false;
    }

    /**
     * 根据上次保存的tab，获取位置信息
     */
    protected int getLastTabPos() {
        return getTabPosById(tabStore.getLastTabId());
    }

    /**
     * Calling loadTabList first makes tabList non-null. The result is the index of the first item
     * isDefaultTab accepts, or -1.
     */
    @Override
    public int getDefaultPos() {
        loadTabList();
        for (int i = 0; i < tabList.size(); i++) {
            if (isDefaultTab(tabList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The range check rejects -1 and stale positions. In those cases, or for a null item, id 5 is
     * returned.
     */
    @Override
    public long getFirstShowTabId() {
        int firstShowPos = getFirstShowPos();
        if (firstShowPos >= 0 && firstShowPos < tabList.size()) {
            TabItem tabItem = tabList.get(firstShowPos);
            if (tabItem != null) {
                return tabList.get(firstShowPos).getId();
            }
        }

        return 5;
    }

    /**
     * The list is refilled only while it is null or empty, so a list delivered by the subscription
     * is kept. An empty repository result makes every call ask the repository again.
     */
    protected void loadTabList() {
        if (Lists.isEmpty(tabList)) {
            tabList = filterHiddenTabs(tabStore.getFeedTabList());
        }
    }

    protected boolean isTabExcluded(TabItem tabItem) {
        return false;
    }

    /**
     * Sends the event with value and is_success set to 1 for true or 0 for false. It returns its
     * argument so it can sit inside a boolean chain.
     */
    private static boolean reportLiveTabEnter(boolean success) {
        EventFactory.newEvent("pm_enter_live_tab", "", success ? 1L : 0L).put("is_success", success ? 1 : 0).submit();
        return success;
    }

    BaseTabStrategy(TabRepository tabRepository) {
        this.tabStore = tabStore = tabRepository;
        // Updates are received on the Android main thread, filtered like loadTabList and stored in
        // tabList. The error consumer does nothing, so a failed stream leaves the current list in
        // place.
        tabRepository.getFeeTabList().observeOn(AndroidSchedulers.mainThread()).map(new Function<List<TabItem>, List<TabItem>>() {
            public List<TabItem> apply(List<TabItem> list) {
                return BaseTabStrategy.this.filterHiddenTabs(list);
            }
        }).subscribe(new Consumer<List<TabItem>>() {
            public void accept(List<TabItem> list) {
                tabList = list;
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * 过滤掉已经隐藏的tab
     */
    private List<TabItem> filterHiddenTabs(List<TabItem> tabs) {
        List<TabItem> list = new ArrayList<>();
        // Null input gives an empty list. Null items and items with isHide set are dropped, and
        // order is kept.
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                TabItem item = tabs.get(i);
                if (item != null && !item.isHide()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    protected int getTabPosById(long id) {
        loadTabList();
        for (int i = 0; i < tabList.size(); i++) {
            TabItem tabItem = tabList.get(i);
            // isTabExcluded lets a subclass make some tabs unfindable by id. A stored id that
            // points at an excluded tab yields -1 and sends the caller to its fallback.
            if (tabItem != null && tabItem.getId() == id && !isTabExcluded(tabItem)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 是否设置为默认tab
     */
    private static boolean isDefaultTab(TabItem tabItem) {
        // Live conditions take precedence over the city channel, which takes precedence over the
        // movie and KSong new-user checks. Only when none apply does the item's own isDefaultItem
        // flag decide. Example: a non-i18n build on a live tab channel marks only id 4 as default.
        // Evaluating the i18n and IS_VIGO conditions may submit the live-tab event once per item
        // examined.
        if (tabItem == null) {
            return false;
        } else {
            boolean i18nLiveCondition = AppConfig2.IS_I18N && i18nLiveAB();
            boolean liveCondition = !AppConfig2.IS_I18N && ChannelUtils.isLiveTabChannel();
            boolean vigoLiveCondition = AppConfig2.IS_VIGO && goLiveVidoOnly();
            boolean isCityChannel = ChannelUtils.isCityTabChannel();
            boolean result;

            if (i18nLiveCondition || liveCondition || vigoLiveCondition) {
                result = tabItem.getId() == 4L;
            } else if (isCityChannel) {
                result = tabItem.getId() == 6L;
            } else {
                if (ChannelUtils.isMovieChannel() && Graphs.combinationGraph().provideIHostApp().isNewUser()) {
                    result = tabItem.getId() == 10L;
                } else {
                    if (ChannelUtils.isKSongChannel() && Graphs.combinationGraph().provideIHostApp().isNewUser()) {
                        result = tabItem.getId() == 11L;
                    } else {
                        result = tabItem.isDefaultItem();
                    }
                }
            }

            return result;
        }
    }

    protected boolean isTabShown(UserExperiment control, TabItem tabItem) {
        // A null item never counts. A user outside both the new-user experiment and old-user group
        // B gets the first video item; a user inside either gets the first recommend item.
        return tabItem == null ? false : !control.matchNewUserExperiment() && !control.matchOldUserGroupB() ? tabItem.isVideoItem() : tabItem.isRecommendItem();
    }
}

/*
 * Restores the last tab while keeping id 4 out of it. Id 4 is excluded from id lookups and never
 * stored, and the fallback is the default position, then index 0. Follow visibility uses the same
 * last-tab and login check as LastTabStrategy.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class NonLiveTabStrategy extends BaseTabStrategy {
    private IUserCenter userCenter;

    @Override
    public int getFirstShowPos() {
        int pos = getLastTabPos();
        if (pos == -1) {
            pos = getDefaultPos();
        }

        return pos == -1 ? 0 : pos;
    }

    @Override
    public boolean showFollow() {
        long lastTabId = tabStore.getLastTabId();
        TabItem tabItem = tabStore.getFollowItem();
        return tabItem != null && tabItem.getId() == lastTabId && userCenter.isLogin();
    }

    @Override
    protected boolean isTabExcluded(TabItem tabItem) {
        // The exclusion affects only getTabPosById. getDefaultPos can still pick id 4 when
        // isDefaultTab selects it, for example on a live tab channel.
        return tabItem == null || tabItem.getId() == 4L;
    }

    @Override
    public void storeLastTabId(long id) {
        // An unknown id or id 4 leaves the stored last tab unchanged.
        TabItem tabItem = tabStore.getTabById(id);
        if (tabItem != null && tabItem.getId() != 4L) {
            tabStore.storeLastTab(id);
        }

    }

    public NonLiveTabStrategy(TabRepository tabRepository, IUserCenter userCenter) {
        super(tabRepository);
        this.userCenter = userCenter;
    }
}

/*
 * Restores the last selected tab, falling back to the default tab and then to index 0, and stores
 * every selected id.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class LastTabStrategy extends BaseTabStrategy{
    private IUserCenter userCenter;

    @Override
    public int getFirstShowPos() {
        int pos = getLastTabPos();
        if (pos == -1) {
            pos = getDefaultPos();
        }

        return pos == -1 ? 0 : pos;
    }

    /**
     * Shows follow only when the repository's follow item is the last stored tab and the user is
     * logged in. A missing follow item gives false.
     */
    @Override
    public boolean showFollow() {
        long lastTabId = tabStore.getLastTabId();
        TabItem tabItem = tabStore.getFollowItem();
        return tabItem != null && tabItem.getId() == lastTabId && userCenter.isLogin();
    }

    @Override
    public void storeLastTabId(long id) {
        tabStore.storeLastTab(id);
    }

    public LastTabStrategy(TabRepository tabRepository, IUserCenter userCenter) {
        super(tabRepository);
        this.userCenter = userCenter;
    }
}

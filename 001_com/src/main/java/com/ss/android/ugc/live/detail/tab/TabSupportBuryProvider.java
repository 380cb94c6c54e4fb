/*
 * Reports whether a feed's tab supports burying by looking up the feed key's id in the tab
 * repository and returning that tab's flag. A null key or an unknown tab gives 0.
 */
package com.ss.android.ugc.live.detail.tab;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class TabSupportBuryProvider implements DetailBuryChecker {
    private TabRepository tabManager;

    public TabSupportBuryProvider(TabRepository tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public int supportBury(FeedDataKey key) {
        if (key == null) {
            return 0;
        }
        // tabManager is used without a null check, so the constructor must be given a non-null
        // repository.
        TabItem tabItem = tabManager.getTabById(key.getId());
        return tabItem != null ? tabItem.getSupportBury() : 0;
    }
}

/*
 * Restores the last tab, but follow items are never found by id and never stored. Leaving on a
 * follow tab therefore returns the user to the previously stored tab, or to the default, then to
 * index 0.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class NonFollowTabStrategy extends BaseTabStrategy {
    public NonFollowTabStrategy(TabRepository tabRepository) {
        super(tabRepository);
    }

    @Override
    public int getFirstShowPos() {
        int pos = getLastTabPos();
        if (pos == -1) {
            pos = getDefaultPos();
        }

        return pos == -1 ? 0 : pos;
    }

    @Override
    protected boolean isTabExcluded(TabItem tabItem) {
        return tabItem == null || tabItem.isFollowItem();
    }

    @Override
    public void storeLastTabId(long id) {
        // An id the repository does not know is not stored either, so the earlier last tab stays.
        TabItem tabItem = tabStore.getTabById(id);
        if (tabItem != null && !tabItem.isFollowItem()) {
            tabStore.storeLastTab(id);
        }
    }
}

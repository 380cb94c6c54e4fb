/*
 * Always opens on the first tab with id 4, or on index 0 when the list has none. It ignores the
 * last tab, so storeLastTabId keeps nothing.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class LiveTabStrategy extends BaseTabStrategy {

    @Override
    public int getFirstShowPos() {
        loadTabList();
        for (int i = 0; i < tabList.size(); i++) {
            TabItem tabItem = tabList.get(i);
            if (tabItem != null && tabItem.getId() == 4L) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void storeLastTabId(long id) {

    }

    LiveTabStrategy(TabRepository tabRepository) {
        super(tabRepository);
    }
}

/*
 * Answers whether a feed supports scroll-to-top by asking the TabRepository with the data key's
 * id; the key must be non-null, because its id is read directly.
 */
package com.ss.android.ugc.live.feed.scrolltop;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

public class TabScrollTopChecker implements FeedConfigHelper {
    private TabRepository tabController;

    public TabScrollTopChecker(TabRepository tabController) {
        this.tabController = tabController;
    }

    @Override
    public boolean supportScrollTop(FeedDataKey dataKey) {
        return this.tabController.supportScrollTop(dataKey.getId());
    }
}

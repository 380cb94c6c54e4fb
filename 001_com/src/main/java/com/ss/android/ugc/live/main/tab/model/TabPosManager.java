/*
 * Answers tab-position questions using two inputs. One is a TabStrategy fetched lazily from the
 * injected TabStrategyFactory, and the other is the last list of tab ids reported through
 * onTabShow.
 */
package com.ss.android.ugc.live.main.tab.model;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.tab.TabStrategy;
import com.ss.android.ugc.live.main.tab.strategy.TabStrategyFactory;

import java.util.List;

public class TabPosManager implements TabShowService {
    private TabStrategyFactory positionProvider;
    private TabStrategy cachedStrategy;

    private List<Long> tabIds;

    @Override
    public TabStrategy getStrategy() {
        // Fetched once and then reused, but if the factory returns null, the next call tries
        // again.
        if (cachedStrategy == null) {
            cachedStrategy = positionProvider.getPositionStrategy();
        }
        return cachedStrategy;
    }

    @Override
    public boolean firstShowRecommend() {
        return !getStrategy().showFollow() && getStrategy().getFirstShowTabId() == 12L;
    }

    @Override
    public boolean firstShowVideo() {
        return !getStrategy().showFollow() && getStrategy().getFirstShowTabId() == 5L;
    }

    @Override
    public long getRightmostTabId() {
        // Returns 0 when no list has been reported or the list is empty, and otherwise the last
        // id, so [12, 5, 4] gives 4.
        return Lists.isEmpty(tabIds) ? 0 : tabIds.get(tabIds.size() - 1);
    }

    public TabPosManager(TabStrategyFactory positionProvider) {
        this.positionProvider = positionProvider;
    }

    @Override
    public void onTabShow(List<Long> tabIds) {
        // Keeps the caller's list reference without copying it, so later changes to that list show
        // up in getRightmostTabId.
        this.tabIds = tabIds;
    }

}

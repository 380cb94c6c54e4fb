/*
 * Opens on the first tab that isTabShown accepts for the current experiment state, or on index 0.
 * It never stores the last tab.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

public class RecommendTabStrategy extends BaseTabStrategy {
    private IUserCenter userCenter;
    private UserExperiment experimentManager;

    @Override
    public int getFirstShowPos() {
        loadTabList();
        for (int i = 0; i < tabList.size(); i++) {
            if (isTabShown(experimentManager, tabList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Unlike the last-tab strategies, follow visibility ignores the stored tab and depends only on
     * login state.
     */
    @Override
    public boolean showFollow() {
        return userCenter.isLogin();
    }

    @Override
    public void storeLastTabId(long id) {
    }

    RecommendTabStrategy(TabRepository tabRepository, IUserCenter userCenter, UserExperiment experimentManager) {
        super(tabRepository);
        this.userCenter = userCenter;
        this.experimentManager = experimentManager;
    }

}

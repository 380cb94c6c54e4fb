/*
 * Chooses the first tab from experiment state and always stores the last selected id. A user in
 * old-user group A whose last tab was id 12 returns to it. Everyone else starts at the first tab
 * that isTabShown accepts.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

public class ExperimentTabStrategy extends BaseTabStrategy {
    private UserExperiment experimentManager;

    @Override
    public int getFirstShowPos() {
        loadTabList();
        long lastTabId = tabStore.getLastTabId();
        // In the restore path, a missing or excluded id 12 falls back to the default position, and
        // this path can still return -1. In the loop path, index 0 is returned when no item
        // qualifies.
        if (lastTabId == 12L && experimentManager.matchOldUserGroupA()) {
            int pos = getTabPosById(lastTabId);
            if (pos == -1) {
                pos = getDefaultPos();
            }

            return pos;
        } else {
            for (int i = 0; i < tabList.size(); i++) {
                if (isTabShown(experimentManager, tabList.get(i))) {
                    return i;
                }
            }
            return 0;
        }
    }

    @Override
    public void storeLastTabId(long id) {
        tabStore.storeLastTab(id);
    }

    public ExperimentTabStrategy(UserExperiment experimentManager, TabRepository tabRepository) {
        super(tabRepository);
        this.experimentManager = experimentManager;
    }
}

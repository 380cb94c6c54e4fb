/*
 * Derives a target tab id from the last stored tab and the old-user experiment groups, then looks
 * up its position. If the target is missing it falls back to the default position, then to index
 * 0. Every selected id is stored, and follow uses the same last-tab and login check as
 * LastTabStrategy.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class UserGroupTabStrategy extends BaseTabStrategy {
    private IUserCenter userCenter;
    private UserExperiment experimentManager;

    @Override
    public boolean showFollow() {
        long lastTabId = tabStore.getLastTabId();
        TabItem tabItem = tabStore.getFollowItem();
        return tabItem != null && tabItem.getId() == lastTabId && userCenter.isLogin();
    }

    @Override
    public int getFirstShowPos() {
        int pos;
        long lastTabId = tabStore.getLastTabId();
        // Last id 1 restores id 1 for every user. Otherwise, group A targets id 12 only if it was
        // last and id 5 if not, group B targets id 12, and anyone else targets id 5. For example,
        // group A with last id 7 targets id 5.
        if (lastTabId == 1L) {
            pos = getTabPosById(lastTabId);
        } else {
            if (experimentManager.matchOldUserGroupA()) {
                pos = getTabPosById(lastTabId == 12L ? 12L : 5L);
            } else {
                if (experimentManager.matchOldUserGroupB()) {
                    pos = getTabPosById(12L);
                } else {
                    pos = getTabPosById(5L);
                }
            }
        }

        // A result of -1 means the target id is absent from the filtered list, so the default
        // position is tried next.
        if (pos == -1) {
            pos = getDefaultPos();
        }

        return pos == -1 ? 0 : pos;
    }

    @Override
    public void storeLastTabId(long id) {
        tabStore.storeLastTab(id);
    }

    UserGroupTabStrategy(TabRepository tabRepository, IUserCenter userCenter, UserExperiment experimentManager) {
        super(tabRepository);
        this.userCenter = userCenter;
        this.experimentManager = experimentManager;
    }

}

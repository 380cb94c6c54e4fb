/*
 * Builds a tab strategy from the FEED_DEFAULT_POSITION_TYPE setting. It hands the new strategy the
 * repository, user center and experiment manager given to the constructor. Each call creates a new
 * instance, so each strategy has its own tabList and its own repository subscription. The setting
 * is read on every call, so a changed value takes effect on the next request.
 */
package com.ss.android.ugc.live.main.tab.strategy;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.tab.TabStrategy;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.setting.SettingKeys2;

/**
 * tab恢复的策略
 */
public class TabStrategyFactory {
    private TabRepository tabStore;
    private IUserCenter userCenter;
    private UserExperiment experimentManager;

    public TabStrategy getPositionStrategy() {
        BaseTabStrategy strategy;

        // Value 0 maps to NonFollowTabStrategy, 1 to NonLiveTabStrategy, 3 to LastTabStrategy and
        // 4 to LiveTabStrategy. Value 5 maps to UserGroupTabStrategy and 6 to
        // RecommendTabStrategy. Value 2 and any unlisted value fall through to
        // ExperimentTabStrategy.
        switch (SettingKeys2.FEED_DEFAULT_POSITION_TYPE.getValue()) {
            case 0:
                strategy = new NonFollowTabStrategy(tabStore);
                break;
            case 1:
                strategy = new NonLiveTabStrategy(tabStore, userCenter);
                break;
            case 3:
                strategy = new LastTabStrategy(tabStore, userCenter);
                break;
            case 4:
                strategy = new LiveTabStrategy(tabStore);
                break;
            case 5:
                strategy = new UserGroupTabStrategy(tabStore, userCenter, experimentManager);
                break;
            case 6:
                strategy = new RecommendTabStrategy(tabStore, userCenter, experimentManager);
                break;
            default:
                strategy = new ExperimentTabStrategy(experimentManager, tabStore);
        }

        return strategy;
    }

    public TabStrategyFactory(TabRepository tabRepository, IUserCenter userCenter, UserExperiment experimentManager) {
        tabStore = tabRepository;
        this.userCenter = userCenter;
        this.experimentManager = experimentManager;
    }
}

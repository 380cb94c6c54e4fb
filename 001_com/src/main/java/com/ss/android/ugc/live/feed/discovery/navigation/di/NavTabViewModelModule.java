/*
 * Provides the activity-scoped TabViewModelFactory, assembled from the tab repository, the tab
 * list comparator, the user center, the tab show service, the tab switcher, the minor status
 * manager and the user experiment.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class NavTabViewModelModule {
    @PerActivity
    @Provides
    public TabViewModelFactory provideFeedTabViewModelFactory(TabRepository tabRepository, TabListComparator<TabItem> tabListener, IUserCenter userCenter, TabShowService accountManager, TabSwitcher configService, MinorStatusManager appConfig, UserExperiment coreService) {
        return new TabViewModelFactory(tabRepository,tabListener,userCenter,accountManager,configService,appConfig,coreService);
    }
}

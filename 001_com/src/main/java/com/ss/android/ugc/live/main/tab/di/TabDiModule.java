/*
 * Dagger module that wires the feed tab feature. ItemTabConfig and UserExperiment feed
 * DefaultTabProvider, which together with a Context and a TabItem comparator builds the @Local
 * data source. ServiceFactory builds FeedTabApi, which reaches the @Remote data source through a
 * Lazy. The two qualified sources form TabRepository, which in turn feeds TabStrategyFactory
 * (behind TabShowService) and FeedConfigHelper. Static methods need no module instance, so the
 * factories for them hold none.
 */
package com.ss.android.ugc.live.main.tab.di;

import android.content.Context;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.scrolltop.TabScrollTopChecker;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.live.roomlist.RoomListHolderImpl;
import com.ss.android.ugc.live.main.tab.api.FeedTabApi;
import com.ss.android.ugc.live.main.tab.config.DefaultItemTabConfig;
import com.ss.android.ugc.live.main.tab.config.DefaultTabConfig;
import com.ss.android.ugc.live.main.tab.config.DefaultTabProvider;
import com.ss.android.ugc.live.main.tab.config.ItemTabConfig;
import com.ss.android.ugc.live.main.tab.config.NewUserExperimentManager;
import com.ss.android.ugc.live.main.tab.data.LocalTabDataSource;
import com.ss.android.ugc.live.main.tab.data.RemoteTabDataSource;
import com.ss.android.ugc.live.main.tab.data.TabDataSource;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.data.TabRepositoryImpl;
import com.ss.android.ugc.live.main.tab.model.DefaultTabListComparator;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.main.tab.model.TabPosManager;
import com.ss.android.ugc.live.main.tab.strategy.TabStrategyFactory;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class TabDiModule {

    @PerApplication
    @Provides
    public static ItemTabConfig provideItemTabFactory() {
        return new DefaultItemTabConfig();
    }

    @PerApplication
    @Provides
    public LiveAudioPreviewPresenter provideDataSource() {
        return new RoomListHolderImpl();
    }

    @PerApplication
    @Provides
    public TabListComparator<TabItem> provideTabListDiff() {
        return new DefaultTabListComparator<>();
    }

    @PerApplication
    @Provides
    public static UserExperiment provideITabAB(AppVersionProvider experimentSettings) {
        return new NewUserExperimentManager(experimentSettings);
    }

    @PerApplication
    @Provides
    public static TabShowService provideTabPosService(TabStrategyFactory factory) {
        return new TabPosManager(factory);
    }

    @Local
    @PerApplication
    @Provides
    public TabDataSource provideFeedTabLocalDataSource(DefaultTabProvider config,
                                                Context context, TabListComparator<TabItem> tabListDiffer) {
        return new LocalTabDataSource(config, context, tabListDiffer);
    }

    @Remote
    @PerApplication
    @Provides
    public TabDataSource provideFeedTabRemoteDataSource(final Lazy<FeedTabApi> feedTabApiLazy) {
        return new RemoteTabDataSource(feedTabApiLazy);
    }

    @PerApplication
    @Provides
    public FeedTabApi provideFeedTabApi(ServiceFactory retrofit) {
        return retrofit.create(FeedTabApi.class);
    }

    @PerApplication
    @Provides
    public DefaultTabProvider provideFeedConfig(ItemTabConfig itemTabFactory, UserExperiment abProvider) {
        return new DefaultTabConfig(itemTabFactory, abProvider);
    }

    @PerApplication
    @Provides
    public static TabStrategyFactory providePositionStrategyCreator(TabRepository feedTabRepository,
                                                             IUserCenter userCenter, UserExperiment abProvider) {
        return new TabStrategyFactory(feedTabRepository, userCenter, abProvider);
    }

    @PerApplication
    @Provides
    public TabRepository provideFeedTabRepository(@Local TabDataSource localSource, @Remote TabDataSource remoteSource) {
        return new TabRepositoryImpl(localSource, remoteSource);
    }

    @PerApplication
    @Provides
    public FeedConfigHelper scrollTop(TabRepository tabRepository) {
        return new TabScrollTopChecker(tabRepository);
    }

}

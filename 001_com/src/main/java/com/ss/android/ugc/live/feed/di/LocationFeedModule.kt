/*
 * Supplies the fragment-scoped objects for the location feed. It builds a LocationFeedRepository
 * from feed caches, APIs, monitors and CityService, and a FeedViewModelFactory that receives that
 * same repository. It also provides the video play component and the profile feed view model
 * factory. Every binding is @PerFragment, so Dagger builds each object once per fragment
 * subcomponent, and all consumers of IFeedRepository there share one instance. PublishFeedModule
 * binds the same four types, so installing both modules in one component produces
 * duplicate-binding errors.
 */
package com.ss.android.ugc.live.feed.di

import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.depend.data.IRecallService
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.live.feed.ad.LinkDataHelper
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi
import com.ss.android.ugc.live.feed.play.FeedVideoPlayComponent
import com.ss.android.ugc.live.feed.repository.IFeedRepository
import com.ss.android.ugc.live.feed.repository.LocationFeedRepository
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import dagger.Lazy
import dagger.Module
import dagger.Provides
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.feed.symphony.FeedSymphony
import com.ss.android.ugc.live.feed.searchrelated.FeedConfigHelper
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.live.feed.city.data.CityService
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.feed.scrolltop.ScrollTopHelper

@Module
class LocationFeedModule {

    /**
     * Arguments reach LocationFeedRepository by position, so their order has to follow its
     * constructor. The two ExtraCache parameters are separate bindings because Dagger keys include
     * type arguments: ExtraCache<FeedDataKey, Extra> and ExtraCache<Long, Int> resolve
     * independently.
     */
    @Provides
    @PerFragment
    fun provideFeedRepository(
        feedDataManager: FeedDataManager,
        feedApi: Lazy<FeedApi>,
        markUnReadApi: Lazy<MarkUnReadApi>,
        extraCache: ExtraCache<FeedDataKey, Extra>,
        feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
        markReadStrategy: MarkReadStrategy,
        repeatCache: ExtraCache<Long, Int>,
        userCenter: IUserCenter,
        feedVVMonitor: FeedVideoMonitor,
        diffStream: DiffStreamConfig,
        symphony: FeedSymphony,
        searchRelated: FeedConfigHelper,
        minorControlService: MinorStatusManager,
        recallService: IRecallService,
        cityInfoRepository: CityService,
        linkDataHelper: LinkDataHelper
    ): IFeedRepository {
        return LocationFeedRepository(
            feedDataManager,
            feedApi,
            markUnReadApi,
            extraCache,
            feedsCache,
            markReadStrategy,
            repeatCache,
            userCenter,
            feedVVMonitor,
            diffStream,
            symphony,
            searchRelated,
            minorControlService,
            recallService,
            cityInfoRepository,
            linkDataHelper
        )
    }

    /**
     * Receives the repository cached by provideFeedRepository in this subcomponent.
     * ShortVideoClient stays Lazy, so building the factory does not force the client to be
     * created.
     */
    @PerFragment
    @Provides
    fun provideViewModelFactory(
        repository: IFeedRepository,
        feedTabRepository: TabRepository,
        scrollTop: ScrollTopHelper,
        userCenter: IUserCenter,
        shortVideoClient: Lazy<ShortVideoClient>,
        minorControlService: MinorStatusManager
    ): FeedViewModelFactory {
        return FeedViewModelFactory(
            repository,
            feedTabRepository,
            scrollTop,
            userCenter,
            shortVideoClient,
            minorControlService
        )
    }

    @Provides
    @PerFragment
    fun provideFeedVideoPlayComponent(
        userCenter: IUserCenter,
        activityMonitor: ActivityMonitor,
        playerManager: ListenableMediaPlayer
    ): FeedVideoPlayComponent {
        return FeedVideoPlayComponent(userCenter, activityMonitor, playerManager)
    }

    /**
     * Dagger keys this binding by its return type only, so the method name plays no part in
     * injection.
     */
    @PerFragment
    @Provides
    fun profileFeedViewModelFactory(userCenter: IUserCenter): ProfileFeedViewModelFactory {
        return ProfileFeedViewModelFactory(userCenter)
    }
}

/*
 * Supplies the fragment-scoped objects for a publish feed, matching LocationFeedModule except for
 * the repository. Here it is a PublishFeedRepository given a ProfileFeedCache instead of a
 * CityService. Including ProfileQueryModule adds its bindings to any component that installs this
 * module. Every provider is @PerFragment, so within one fragment subcomponent the repository is
 * built once, and the view model factory receives that same instance. Installing this module
 * beside LocationFeedModule in one component would give Dagger duplicate bindings for
 * IFeedRepository, FeedViewModelFactory, FeedVideoPlayComponent and ProfileFeedViewModelFactory.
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
import com.ss.android.ugc.live.feed.repository.PublishFeedRepository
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
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.feed.scrolltop.ScrollTopHelper
import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCache
import com.ss.android.ugc.live.profile.publish.di.ProfileQueryModule

@Module(includes = [ProfileQueryModule::class])
class PublishFeedModule {
    /**
     * Constructor arguments are positional, so this order has to match PublishFeedRepository. Here
     * linkDataHelper comes second to last and the cache comes last, whereas LocationFeedModule
     * passes cityInfoRepository before linkDataHelper.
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
        linkDataHelper: LinkDataHelper,
        profileAdService: ProfileFeedCache
    ): IFeedRepository {
        return PublishFeedRepository(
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
            linkDataHelper,
            profileAdService
        )
    }

    /**
     * Gets the repository cached by provideFeedRepository in this subcomponent, so view models
     * from this factory and other injectees share one repository instance.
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

    /**
     * One FeedVideoPlayComponent is created per fragment subcomponent from the user center,
     * activity monitor and player.
     */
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
     * Keyed only by its return type; the method name has no effect on how Dagger resolves
     * ProfileFeedViewModelFactory.
     */
    @PerFragment
    @Provides
    fun profileFeedViewModelFactory(userCenter: IUserCenter): ProfileFeedViewModelFactory {
        return ProfileFeedViewModelFactory(userCenter)
    }
}

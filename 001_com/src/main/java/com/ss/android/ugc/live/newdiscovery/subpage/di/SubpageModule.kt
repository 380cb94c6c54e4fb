/*
 * Sets up the encyclopedia fragment's injector the same way as the square-dance module. It
 * installs the shared holder factories and a find module whose repository gets 2 as its second
 * constructor argument.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.newdiscovery.feed.viewmodel.FindFeedViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.api.DiscoverySubpageApi
import com.ss.android.ugc.live.newdiscovery.subpage.repository.FindSubpageRepository
import com.ss.android.ugc.live.newdiscovery.subpage.ui.BaikeFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SubpageModule {

    @Module
    class FindModule {
        @PerFragment
        @Provides
        fun provideFindSubpageRepository(api: DiscoverySubpageApi,
                                         feedDataManager: FeedDataManager,
                                         feedVVMonitor: FeedVideoMonitor,
                                         feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
                                         extraCache: ExtraCache<FeedDataKey, Extra>): FindSubpageRepository {
            // Passes 2 where SquareDanceModule passes 1, and the rest of the construction is the
            // same.
            return FindSubpageRepository(api, 2, feedDataManager, feedVVMonitor, feedsCache, extraCache)
        }

        @ViewModelKey(FindFeedViewModel::class)
        @PerFragment
        @Provides
        @IntoMap
        fun provideFindSubpageViewModel(repository: FindSubpageRepository): ViewModel = FindFeedViewModel(repository)

        @PerFragment
        @Provides
        fun provideDiscoverySubpageApi(retrofit: ServiceFactory): DiscoverySubpageApi = retrofit.create(DiscoverySubpageApi::class.java)
    }

    /**
     * JoinCircleModule is not installed here, unlike in the square-dance injector.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [SubpageHolderModule::class, FindModule::class])
    abstract fun contributeEncyclopediaFragment(): BaikeFragment

}

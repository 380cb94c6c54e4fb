/*
 * Sets up the square-dance fragment's injector as a fragment-scoped subcomponent. It installs the
 * shared holder factories, the find repository, view model and API below, and the join-circle
 * bindings. The repository is built here with a fixed second constructor argument of 1, where
 * SubpageModule passes 2.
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
import com.ss.android.ugc.live.newdiscovery.circle.di.JoinCircleModule
import com.ss.android.ugc.live.newdiscovery.feed.viewmodel.FindFeedViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.api.DiscoverySubpageApi
import com.ss.android.ugc.live.newdiscovery.subpage.repository.FindSubpageRepository
import com.ss.android.ugc.live.newdiscovery.subpage.ui.SquareDanceFragment
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SquareDanceModule {
    @Module
    class SquareDanceFindModule {
        @PerFragment
        @Provides
        fun provideFindSubpageRepository(api: DiscoverySubpageApi,
                                         feedDataManager: FeedDataManager,
                                         feedVVMonitor: FeedVideoMonitor,
                                         feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
                                         extraCache: ExtraCache<FeedDataKey, Extra>): FindSubpageRepository {
            // The literal 1 is the only difference from the repository built in SubpageModule,
            // which passes 2.
            return FindSubpageRepository(api, 1, feedDataManager, feedVVMonitor, feedsCache, extraCache)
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
     * Generates the Android injector subcomponent for SquareDanceFragment, and the three listed
     * modules are installed only into that subcomponent.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [SubpageHolderModule::class, SquareDanceFindModule::class, JoinCircleModule::class])
    abstract fun contributeSquareDanceFragment(): SquareDanceFragment
}

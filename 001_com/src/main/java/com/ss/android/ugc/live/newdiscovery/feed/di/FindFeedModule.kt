/*
 * Dagger wiring for the find-feed tab: it contributes an injector for FindFeedTabFragment whose
 * graph uses two fragment-scoped modules. SubpageModule turns a map of view-holder factories,
 * keyed by the layout each one inflates, plus a MobService reporter into the FindFeedAdapter2
 * given out as FindFeedAdapter. FindFeedDataModule chains the data path: ServiceFactory builds
 * FindFeedApi, the API and the shared feed caches build FindFeedRepository, and the repository
 * builds FindFeedViewModel. That view model is put into the view-model multibinding map under its
 * class. Within one fragment the API, repository, reporter and adapter are each single instances.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder as IPayloadProvider
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.newdiscovery.feed.api.FindFeedApi
import com.ss.android.ugc.live.newdiscovery.feed.repository.FindFeedRepository
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedAdapter
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedAdapter2
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedTabFragment
import com.ss.android.ugc.live.newdiscovery.feed.viewmodel.FindFeedViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.holder.BannerViewHolder2
import com.ss.android.ugc.live.newdiscovery.subpage.holder.FindSubPageVideoHolder
import com.ss.android.ugc.live.newdiscovery.subpage.ui.VideoShowReporter
import com.ss.android.ugc.live.search.service.MobService
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class FindFeedModule {
    @PerFragment
    @ContributesAndroidInjector(
            modules = [SubpageModule::class, FindFeedDataModule::class])
    abstract fun contributeFindFeedFragment(): FindFeedTabFragment

    @Module
    class SubpageModule {
        @Provides
        @PerFragment
        fun provideFindVideoShowServiceImpl(): MobService {
            // Fragment-scoped, so the adapter built below gets the same reporter as anyone else
            // injecting MobService in this fragment.
            return VideoShowReporter()
        }

        /**
         * The map key is the same layout resource this factory inflates, so the adapter can pick
         * the factory by a view type equal to that layout id; a second entry with the same key
         * would make the Dagger graph fail to build.
         */
        @Provides
        @IntKey(R.layout.by8)
        @IntoMap
        fun provideVideoHolderFactory(detailActivityJumper: DetailIntentFactory): ViewHolderFactory {
            return VideoHolderFactory(detailActivityJumper)
        }

        @Provides
        @IntKey(R.layout.bxr)
        @IntoMap
        fun provideBannerHolderFactory(): ViewHolderFactory {
            return BannerHolderFactory
        }

        @Provides
        @PerFragment
        fun provideSubpageAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>
                , iSecVideoShowService: MobService): FindFeedAdapter {
            return FindFeedAdapter2(factories, iSecVideoShowService)
        }


        internal class VideoHolderFactory(private val detailActivityJumper: DetailIntentFactory) : ViewHolderFactory {
            /**
             * Only the first extra argument is used, and only when it is an IPayloadProvider; in
             * every other case, including no arguments, the holder gets a null feed key and null
             * event bundle.
             */
            override fun create(parent: ViewGroup, vararg objs: Any?): FindSubPageVideoHolder {
                // attachToRoot is false because the RecyclerView attaches the holder's view
                // itself.
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.by8, parent, false)
                var feedDataKey: FeedDataKey? = null
                var b: Bundle? = null
                val obj = objs.getOrNull(0)
                if (!objs.isNullOrEmpty() && obj is IPayloadProvider) {
                    feedDataKey = obj.feedDataKey()
                    b = obj.eventBundle()
                }
                return FindSubPageVideoHolder(itemView, detailActivityJumper, feedDataKey, b)
            }
        }

        /**
         * Stateless object, so the same instance serves every banner holder request.
         */
        private object BannerHolderFactory : ViewHolderFactory {
            override fun create(parent: ViewGroup, vararg objs: Any?): BannerViewHolder2 {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.bxr, parent, false)
                return BannerViewHolder2(itemView)
            }
        }

    }


    @Module
    class FindFeedDataModule {
        @PerFragment
        @Provides
        fun provideFindFeedApi(retrofit: ServiceFactory): FindFeedApi = retrofit.create(FindFeedApi::class.java)

        @PerFragment
        @Provides
        fun provideFindFeedRepository(api: FindFeedApi
                                      , feedDataManager: FeedDataManager
                                      , feedVVMonitor: FeedVideoMonitor
                                      , feedsCache: @JvmSuppressWildcards
                                      FeedItemCache<FeedDataKey, FeedItem>
                                      , extraCache: @JvmSuppressWildcards
                                      ExtraCache<FeedDataKey, Extra>) = FindFeedRepository(api
                , feedDataManager
                , feedVVMonitor
                , feedsCache
                , extraCache)

        /**
         * Registered by class key so a multibinding ViewModel factory can build FindFeedViewModel
         * on request.
         */
        @ViewModelKey(FindFeedViewModel::class)
        @PerFragment
        @Provides
        @IntoMap
        fun provideFindSubpageViewModel(repository: FindFeedRepository): ViewModel = FindFeedViewModel(repository)
    }
}

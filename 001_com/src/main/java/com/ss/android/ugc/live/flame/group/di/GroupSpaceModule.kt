/*
 * Dagger wiring for the group chat fragment's video feed. An injector is generated for
 * GroupChatFragment, and ProvidersModule supplies its per-fragment objects inside that
 * subcomponent. The Retrofit-built GroupSpaceApi feeds GroupFeedRepository, which is bound as
 * IFeedRepository and handed to FeedViewModelFactory. A video holder factory is added to an
 * int-keyed map that GroupSpaceFeedAdapter receives for creating rows.
 */
package com.ss.android.ugc.live.flame.group.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder as IPayloadProvider
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.di.BannerViewHolderModule
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.repository.IFeedRepository
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper
import com.ss.android.ugc.live.feed.symphony.FeedSymphony
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory
import com.ss.android.ugc.live.flame.group.GroupChatFragment
import com.ss.android.ugc.live.flame.group.GroupSpaceFeedAdapter
import com.ss.android.ugc.live.flame.group.api.GroupSpaceApi
import com.ss.android.ugc.live.flame.group.holder.FlameGroupVideoHolder
import com.ss.android.ugc.live.flame.group.repository.GroupFeedRepository
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider

@Module
abstract class GroupSpaceModule {

    @PerFragment
    @ContributesAndroidInjector(modules = [ProvidersModule::class])
    abstract fun contributeGroupSpaceFragment(): GroupChatFragment

    /**
     * Bindings from BannerViewHolderModule join the same subcomponent, so any map entries it
     * contributes reach the adapter alongside the video entry below.
     */
    @Module(includes = [BannerViewHolderModule::class])
    class ProvidersModule {

        /**
         * The Retrofit proxy is scoped, so the repository and any other consumer in one fragment
         * share a single instance.
         */
        @PerFragment
        @Provides
        fun provideFeedApi(retrofit: ServiceFactory): GroupSpaceApi = retrofit.create(
            GroupSpaceApi::class.java)

        @PerFragment
        @Provides
        fun provideFeedAdapter(factories: MutableMap<Int, Provider<ViewHolderFactory>>,
                               preloadService: Lazy<IPreloadService>,
                               feedDataManager: FeedDataManager): GroupSpaceFeedAdapter =
            GroupSpaceFeedAdapter(factories, preloadService, feedDataManager)

        /**
         * The key R.layout.btf matches the layout this factory inflates. The method is unscoped,
         * so each Provider.get() on this map entry builds a new factory object.
         */
        @Provides
        @IntKey(R.layout.btf)
        @IntoMap
        internal fun provideFeedVideoFactory(
            detailActivityJumper: DetailIntentFactory,
            fragment: GroupChatFragment,
            preloadService: IPreloadService
        ): ViewHolderFactory {
            return object : ViewHolderFactory {
                override fun create(parent: ViewGroup, vararg payloads: Any): FlameGroupVideoHolder {
                    // Passing false for attachToRoot lets the RecyclerView attach the view itself
                    // while still taking layout params from the parent.
                    val convertView = LayoutInflater.from(parent.context).inflate(
                        R.layout.btf,
                        parent, false)
                    var feedDataKey: FeedDataKey? = null
                    var collectClick: PublishSubject<*>? = null
                    // The first payload, when present, supplies the feed data key
                    if (payloads.isNotEmpty() && payloads[0] is IPayloadProvider) {
                        feedDataKey = (payloads[0] as IPayloadProvider).feedDataKey()
                    }
                    // The fragment's arguments are read each time a holder is created and may be
                    // null if the fragment was started without any.
                    return FlameGroupVideoHolder(convertView, feedDataKey, collectClick, detailActivityJumper, preloadService,
                        fragment.arguments)
                }
            }
        }

        @PerFragment
        @Provides
        fun provideViewModelFactory(repository: IFeedRepository,
                                    feedTabRepository: TabRepository,
                                    scrollTop: FeedConfigHelper,
                                    userCenter: IUserCenter,
                                    shortVideoClientProvider: Lazy<ShortVideoClient>,
                                    minorControlService: MinorStatusManager
                                    ): FeedViewModelFactory =
            FeedViewModelFactory(repository, feedTabRepository, scrollTop, userCenter,  shortVideoClientProvider,minorControlService)

        /**
         * feedApi and markUnReadApi arrive as Lazy, so neither is created until the repository
         * first calls get(). searchRelated is written with its full package because a different
         * FeedConfigHelper from scrolltop is already imported.
         */
        @PerFragment
        @Provides
        fun provideFeedRepository(feedDataManager: FeedDataManager,
                                  feedApi: Lazy<GroupSpaceApi>,
                                  markUnReadApi: Lazy<MarkUnReadApi>,
                                  extraCache: ExtraCache<FeedDataKey, Extra>,
                                  feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
                                  markReadStrategy: MarkReadStrategy,
                                  repeatCache: ExtraCache<Long, Int>,
                                  userCenter: IUserCenter,
                                  feedVVMonitor: FeedVideoMonitor,
                                  diffStream: DiffStreamConfig,
                                  symphony: FeedSymphony,
                                  searchRelated: com.ss.android.ugc.live.feed.strategy.FeedConfigHelper): IFeedRepository =
            GroupFeedRepository(feedDataManager, feedApi, markUnReadApi, extraCache, feedsCache, markReadStrategy, repeatCache, userCenter,feedVVMonitor,  diffStream, symphony, searchRelated)
    }
}

/*
 * Dagger module, including AtNetworkModule, that builds the per-fragment object graph of the video
 * chat feed. One FeedItemRepository, a VideoChatUploadRepository that turns each IUploadItem into
 * a FeedItem of type 2001, is shared within a fragment scope by the upload view model and
 * UploadFeedApi. UploadFeedApi is in turn handed lazily to FollowFeedRepository, which feeds
 * VideoChatFeedViewModel together with the UploadItemTransmitter presenter. Four view models are
 * added to the ViewModel map keyed by their classes.
 */
package com.ss.android.ugc.live.videochat

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.cache.ExtraCache
import com.ss.android.ugc.core.cache.FeedItemCache
import com.ss.android.ugc.core.depend.data.IRecallService
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.at.di.AtNetworkModule
import com.ss.android.ugc.live.at.paging.AtFriendDataSource
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource
import com.ss.android.ugc.live.at.vm.ImShareViewModel
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel
import com.ss.android.ugc.live.feed.ad.LinkDataHelper
import com.ss.android.ugc.live.feed.api.FeedApi
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor
import com.ss.android.ugc.live.feed.repository.FollowFeedRepository
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem
import com.ss.android.ugc.live.follow.publish.model.UploadFeedApi
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository
import com.ss.android.ugc.live.follow.publish.model.UploadListManager
import com.ss.android.ugc.live.follow.publish.model.UploadSorter
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyServiceImpl
import com.ss.android.ugc.live.follow.publish.b.UploadItemTransmitter
import com.ss.android.ugc.live.living.RoomStartManager
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import com.ss.android.ugc.live.shortvideo.topic.HostTopicViewModel
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [AtNetworkModule::class])
class VideoChatModule {

    /**
     * Scoped per fragment, so the view model from provideVideoUploadViewModel and the API from
     * provideFeedApi receive this same repository instance.
     */
    @PerFragment
    @Provides
    fun repository(videoClient: ShortVideoClient, userCenter: IUserCenter): FeedItemRepository<FeedItem> {
        return VideoChatUploadRepository(videoClient, userCenter)
    }

    /**
     * The transmitter bound here is the presenter injected into provideViewModelFactory and set on
     * the feed view model there.
     */
    @PerFragment
    @Provides
    fun provideUploadItemPlay(): FollowPublishPresenter {
        return UploadItemTransmitter()
    }

    @PerFragment
    @Provides
    fun providePublishNotifyService(): PublishNotifyService {
        return PublishNotifyServiceImpl()
    }

    /**
     * IntoMap with ViewModelKey adds this view model to the class-keyed ViewModel map rather than
     * binding ViewModel itself.
     */
    @ViewModelKey(VideoChatUploadViewModel::class)
    @Provides
    @PerFragment
    @IntoMap
    fun provideVideoUploadViewModel(userCenter: IUserCenter, repository: FeedItemRepository<FeedItem>): ViewModel {
        return VideoChatUploadViewModel(userCenter, repository)
    }

    @Provides
    @PerFragment
    fun provideFeedApi(retrofit: ServiceFactory, repository: FeedItemRepository<FeedItem>): UploadFeedApi {
        return UploadFeedApi(retrofit.create(FeedApi::class.java), repository)
    }

    /**
     * Returns the feed view model itself, built here; the presenter is not a constructor parameter
     * and is set only after construction.
     */
    @Provides
    @PerFragment
    fun provideViewModelFactory(
        repository: FollowFeedRepository,
        feedTabRepository: TabRepository,
        scrollTop: FeedConfigHelper,
        userCenter: IUserCenter,
        uploadItemTrans: FollowPublishPresenter,
        shortVideoClientProvider: Lazy<ShortVideoClient>,
        minorControlService: MinorStatusManager
    ): VideoChatFeedViewModel {

        val videoChatFeedViewModel = VideoChatFeedViewModel(
            repository,
            feedTabRepository,
            scrollTop,
            userCenter,
            shortVideoClientProvider,
            minorControlService
        )

        // Without this setter call the view model would hold no upload item presenter, because its
        // constructor does not receive one.
        videoChatFeedViewModel.setUploadItemTrans(uploadItemTrans)
        return videoChatFeedViewModel
    }

    /**
     * feedApi and markUnReadApi are Dagger Lazy values, so UploadFeedApi and MarkUnReadApi are
     * created only on the first get() call.
     */
    @PerFragment
    @Provides
    fun provideFeedRepository(
        feedDataManager: FeedDataManager,
        feedApi: Lazy<UploadFeedApi>,
        markUnReadApi: Lazy<MarkUnReadApi>,
        extraCache: ExtraCache<FeedDataKey, Extra>,
        feedsCache: FeedItemCache<FeedDataKey, FeedItem>,
        markReadStrategy: MarkReadStrategy,
        repeatCache: ExtraCache<Long, Int>,
        roomStartManager: RoomStartManager,
        feedVVMonitor: FeedVideoMonitor,
        diffStream: DiffStreamConfig,
        userCenter: IUserCenter,
        minorControlService: MinorStatusManager,
        logService: ILogService,
        recallService: IRecallService,
        linkDataHelper: LinkDataHelper
    ): FollowFeedRepository {
        // Arguments follow the constructor order, which differs from this method's parameter
        // order: diffStream and feedVVMonitor come before roomStartManager, so check each position
        // when adding or moving one.
        return FollowFeedRepository(
            feedDataManager,
            feedApi,
            markUnReadApi,
            extraCache,
            feedsCache,
            markReadStrategy,
            repeatCache,
            diffStream,
            feedVVMonitor,
            roomStartManager,
            userCenter,
            minorControlService,
            logService,
            recallService,
            linkDataHelper
        )
    }

    /**
     * Upload list manager that exposes uploads as FeedItems; transfer delegates to toFeedItem, and
     * every change of the list is passed to UploadSorter before anything else here runs.
     */
    class VideoChatUploadRepository(
        shortVideoClient: ShortVideoClient,
        userCenter: IUserCenter,
    ) : UploadListManager(shortVideoClient, userCenter) {

        override fun transfer(uploadItem: IUploadItem): FeedItem {
            return toFeedItem(uploadItem);
        }

        override fun onUploadListChanged(uploads: MutableList<FeedItem>) {
            UploadSorter.sort(uploads)
        }

        /**
         * Each upload becomes a new FeedItem of type 2001 whose item wraps it in an UploadItem;
         * the adapter maps type 2001 to its upload layout.
         */
        protected fun toFeedItem(uploadItem: IUploadItem): FeedItem {
            val feedItem = FeedItem()
            // feed type of upload items
            feedItem.type = 2001
            feedItem.item = UploadItem(uploadItem)
            return feedItem
        }
    }

    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(ShareRequestViewModel::class)
    fun provideShareRequestViewModel(repository: MediaDetailActionModel): ViewModel {
        return ShareRequestViewModel(repository)
    }

    /**
     * Takes no dependencies; a new HostTopicViewModel is built whenever this provider is called.
     */
    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(HostTopicViewModel::class)
    fun provideHostTopicViewModel(): ViewModel {
        return HostTopicViewModel()
    }

    /**
     * Uses the At-friend and recent-contact data sources, which are expected from the included
     * AtNetworkModule or from elsewhere in the graph.
     */
    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(ImShareViewModel::class)
    fun provideImShareViewModel(
        repository: AtFriendDataSource,
        recentContactsRepository: RecentAtUserDataSource,
        userCenter: IUserCenter
    ): ViewModel {
        return ImShareViewModel(repository, recentContactsRepository, userCenter)
    }
}

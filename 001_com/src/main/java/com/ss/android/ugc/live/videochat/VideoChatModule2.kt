/*
 * Registers, for the video chat fragment scope, a feed adapter and two view holder factories that
 * Dagger gathers into an integer-keyed map. The adapter receives that map, so it can look up a
 * factory by key. Each factory inflates its own layout and reads an optional FeedDataKey from the
 * first payload. It then hands that key and its injected services to a new upload view holder.
 */
package com.ss.android.ugc.live.videochat

import android.arch.lifecycle.ViewModelProvider
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder as IPayloadProvider
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.upload.ShareVideoUploadViewHolder
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class VideoChatModule2 {
    /**
     * Scoped per fragment, so every injection within one fragment scope shares a single adapter,
     * while a new scope builds a new one.
     */
    @Provides
    @PerFragment
    fun provideVideoChatFeedAdapter(
        factories: Map<Int, Provider<ViewHolderFactory>>,
        preloadService: Lazy<IPreloadService>,
        feedDataManager: FeedDataManager
    ): VideoChatFeedAdapter {
        return VideoChatFeedAdapter(factories, preloadService, feedDataManager)
    }

    /**
     * Adds an entry to the factory map under this key, and Dagger rejects the graph if another
     * binding uses the same key. Dagger matches parameters by type, so their order here can differ
     * from the constructor's, as feedDataManager and userCenter do.
     */
    @Provides
    @IntoMap
    @IntKey(2131690227)
    fun provideFeedVideoUploadFactory(notifyService: PublishNotifyService,
                                      shortVideoClient: ShortVideoClient,
                                      uploadItemTrans: FollowPublishPresenter,
                                      share: Share,
                                      feedDataManager: FeedDataManager,
                                      userCenter: IUserCenter,
                                      factory: ViewModelProvider.Factory
    ):
            ViewHolderFactory = FeedUploadViewHolderFactory(notifyService, shortVideoClient, uploadItemTrans, share, userCenter, factory, feedDataManager)

    /**
     * Second map entry, under its own key, for the video chat variant. It takes the same services
     * as the feed factory.
     */
    @Provides
    @IntoMap
    @IntKey(2131691410)
    fun provideVideoChatUploadFactory(notifyService: PublishNotifyService,
                                      shortVideoClient: ShortVideoClient,
                                      uploadItemTrans: FollowPublishPresenter,
                                      share: Share,
                                      userCenter: IUserCenter,
                                      feedDataManager: FeedDataManager,
                                      factory: ViewModelProvider.Factory):
            ViewHolderFactory = VideoChatUploadViewHolderFactory(notifyService, shortVideoClient, uploadItemTrans, share, userCenter, factory, feedDataManager)

    /**
     * Holds the injected services only to pass them on. It keeps no state between create calls, so
     * each call yields an independent holder.
     */
    private class FeedUploadViewHolderFactory(val notifyService: PublishNotifyService,
                                              val shortVideoClient: ShortVideoClient,
                                              val uploadItemTrans: FollowPublishPresenter,
                                              val share: Share,
                                              val userCenter: IUserCenter,
                                              val factory: ViewModelProvider.Factory,
                                              val feedDataManager: FeedDataManager) :
            ViewHolderFactory {
        override fun create(group: ViewGroup, payloads: Array<Any>): ShareVideoUploadViewHolder {
            // With attachToRoot set to false, the parent supplies layout parameters, but the
            // caller attaches the view itself.
            val itemView = LayoutInflaterProvider.createLayoutInflater(group.context)
                    .inflate(R.layout.hry, group, false)
            // Stays null unless the first payload is a FeedDataHolder, and payloads after the
            // first are never read. For example, an empty array or a String as the first element
            // both give the holder a null key.
            var feedDataKey: FeedDataKey? = null
            if (payloads.isNotEmpty() && payloads[0] is IPayloadProvider) {
                feedDataKey = (payloads[0] as IPayloadProvider).feedDataKey()
            }
            return ShareVideoUploadViewHolder(itemView, notifyService, feedDataKey, shortVideoClient, uploadItemTrans, share, userCenter, factory, feedDataManager)
        }
    }

    /**
     * Same flow as the feed factory, but with a different inflater provider, layout and holder
     * type.
     */
    private class VideoChatUploadViewHolderFactory(val notifyService: PublishNotifyService,
                                                   val shortVideoClient: ShortVideoClient,
                                                   val uploadItemTrans: FollowPublishPresenter,
                                                   val share: Share,
                                                   val userCenter: IUserCenter,
                                                   val factory: ViewModelProvider.Factory,
                                                   val feedDataManager: FeedDataManager) :
            ViewHolderFactory {
        override fun create(group: ViewGroup, payloads: Array<Any>): VideoChatUploadViewHolder {
            val itemView = VideoChatLayoutInflaterProvider.createLayoutInflater(group.context)
                    .inflate(R.layout.c6r, group, false)
            var feedDataKey: FeedDataKey? = null
            if (payloads.isNotEmpty() && payloads[0] is IPayloadProvider) {
                feedDataKey = (payloads[0] as IPayloadProvider).feedDataKey()
            }
            return VideoChatUploadViewHolder(itemView, notifyService, feedDataKey, shortVideoClient, uploadItemTrans, share, userCenter, factory, feedDataManager)
        }
    }
}

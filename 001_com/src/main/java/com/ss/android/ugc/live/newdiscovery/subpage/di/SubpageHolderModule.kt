/*
 * Provides the subpage list adapter and its view-holder factories, each put into a map under the
 * layout resource it inflates. The adapter gets that map of providers and a fragment-scoped show
 * reporter. Each factory inflates its layout into the given parent without attaching it, reads
 * optional values from the params array, and builds its holder. When the first parameter is a
 * FeedDataHolder, it supplies the event bundle, and for video cells it also supplies the feed data
 * key.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder as IPayloadProvider
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedAdapter
import com.ss.android.ugc.live.newdiscovery.subpage.holder.AreaViewHolder
import com.ss.android.ugc.live.newdiscovery.subpage.holder.BannerViewHolder2
import com.ss.android.ugc.live.newdiscovery.subpage.holder.ClassifiedCardsViewHolder
import com.ss.android.ugc.live.newdiscovery.subpage.holder.DanceGroupViewHolder
import com.ss.android.ugc.live.newdiscovery.subpage.holder.FindSubPageVideoHolder
import com.ss.android.ugc.live.newdiscovery.subpage.holder.RankViewHolder
import com.ss.android.ugc.live.newdiscovery.subpage.holder.TitleViewHolder
import com.ss.android.ugc.live.newdiscovery.subpage.ui.SubPageAdapter
import com.ss.android.ugc.live.newdiscovery.subpage.ui.VideoShowReporter
import com.ss.android.ugc.live.search.service.MobService
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class SubpageHolderModule {

    @Provides
    @IntKey(R.layout.by9)
    @IntoMap
    fun provideTitleHolderFactory(): ViewHolderFactory = TitleHolderFactory

    @Provides
    @IntKey(R.layout.bxr)
    @IntoMap
    fun provideBannerHolderFactory(): ViewHolderFactory = BannerHolderFactory

    @Provides
    @IntKey(R.layout.by5)
    @IntoMap
    fun provideTwoRankCardHolderFactory(): ViewHolderFactory = TwoRankCardHolderFactory

    @Provides
    @IntKey(R.layout.by0)
    @IntoMap
    fun provideClassifiedCardHolderFactory(detailActivityJumper: DetailIntentFactory): ViewHolderFactory = ClassifiedCardHolderFactory

    @Provides
    @IntKey(R.layout.by7)
    @IntoMap
    fun provideHorizontalHolderFactory(detailActivityJumper: DetailIntentFactory): ViewHolderFactory = HorizontalHolderFactory(detailActivityJumper)


    @Provides
    @IntKey(R.layout.by8)
    @IntoMap
    fun provideVideoHolderFactory(detailActivityJumper: DetailIntentFactory): ViewHolderFactory = VideoHolderFactory(detailActivityJumper)

    @Provides
    @IntKey(R.layout.by3)
    @IntoMap
    fun provideDanceGroupHolderFactory(iLogin: ILogin, userCenter: IUserCenter): ViewHolderFactory = DanceGroupHolderFactory(iLogin, userCenter)

    /**
     * This binding has no IntoMap, and the adapter is bound once per fragment as FindFeedAdapter.
     */
    @Provides
    @PerFragment
    fun provideSubpageAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>,
                              iSecVideoShowService: MobService): FindFeedAdapter {
        return SubPageAdapter(factories, iSecVideoShowService)
    }

    @PerFragment
    @Provides
    fun provideFindVideoShowServiceImpl(): MobService {
        return VideoShowReporter()
    }

    /**
     * Factories without dependencies are Kotlin objects shared by every binding, while factories
     * that need dependencies are classes built on each provision.
     */
    object TitleHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, params: Array<out Any?>?): TitleViewHolder {
            // attachToRoot is false because the list attaches holder views itself, and the parent
            // only supplies layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.by9, parent, false)
            return TitleViewHolder(view)
        }
    }

    object BannerHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, params: Array<out Any?>?): BannerViewHolder2 {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bxr, parent, false)
            return BannerViewHolder2(view)
        }
    }

    object TwoRankCardHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, params: Array<out Any?>?): RankViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.by5, parent, false)
            var eventBundle: Bundle? = null
            // The size check covers both a null and an empty array, so the non-null assertion
            // cannot fail. Any other first element leaves the bundle null, and an empty params
            // array gives RankViewHolder(view, null).
            if ((params?.size ?: 0) > 0 && params!![0] is IPayloadProvider) {
                eventBundle = (params[0] as IPayloadProvider).eventBundle()
            }
            return RankViewHolder(view, eventBundle)

        }
    }

    object ClassifiedCardHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, params: Array<out Any?>?): ClassifiedCardsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.by0, parent, false)
            return ClassifiedCardsViewHolder(view)
        }
    }

    class HorizontalHolderFactory(private val detailActivityJumper: DetailIntentFactory) : ViewHolderFactory {

        override fun create(parent: ViewGroup, params: Array<out Any?>?): AreaViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.by7, parent, false)
            var eventBundle: Bundle? = null
            // The rank factory's rule for the first parameter applies here too: only a
            // FeedDataHolder supplies an event bundle.
            if ((params?.size ?: 0) > 0 && params!![0] is IPayloadProvider) {
                eventBundle = (params[0] as IPayloadProvider).eventBundle()
            }
            return AreaViewHolder(view, detailActivityJumper, eventBundle)
        }
    }

    class DanceGroupHolderFactory(private val login: ILogin, private val center: IUserCenter) : ViewHolderFactory {

        override fun create(parent: ViewGroup, params: Array<out Any?>?): DanceGroupViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.by3, parent, false)
            var eventBundle: Bundle? = null
            if ((params?.size ?: 0) > 0 && params!![0] is IPayloadProvider) {
                eventBundle = (params[0] as IPayloadProvider).eventBundle()
            }
            // The second parameter, when present, carries the join-circle view model
            var joinCircleViewModel: JoinCircleViewModel? = null
            // Index 1 is checked separately from index 0, so a view model there is used even when
            // index 0 is not a FeedDataHolder. With only one parameter, it stays null.
            if (params != null && (params.size > 1) && params[1] is JoinCircleViewModel) {
                joinCircleViewModel = params[1] as JoinCircleViewModel
            }
            return DanceGroupViewHolder(view, joinCircleViewModel, eventBundle, login, center)
        }
    }

    class VideoHolderFactory(private val detailActivityJumper: DetailIntentFactory) : ViewHolderFactory {
        override fun create(parent: ViewGroup, params: Array<out Any?>?): FindSubPageVideoHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.by8, parent, false)

            // Both values come from the same FeedDataHolder, and both stay null when there is
            // none.
            var dataKey: FeedDataKey? = null
            var eventBundle: Bundle? = null

            if ((params?.size ?: 0) > 0 && params!![0] is IPayloadProvider) {
                dataKey = (params[0] as IPayloadProvider).feedDataKey()
                eventBundle = (params[0] as IPayloadProvider).eventBundle()
            }
            return FindSubPageVideoHolder(view, detailActivityJumper, dataKey, eventBundle)
        }

    }

}

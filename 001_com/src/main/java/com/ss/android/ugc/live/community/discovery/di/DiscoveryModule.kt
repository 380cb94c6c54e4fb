/*
 * Wires the circle discovery screen into Dagger by putting one view holder factory per list item
 * type into an Int-keyed map, building the adapter from that map, and supplying the
 * fragment-scoped APIs, repository and ViewModels. Each factory inflates its layout through its
 * own inflater helper using the parent's context. It hands the MembersInjector to the new holder
 * so the holder can fill its own injected fields. The adapter receives Providers rather than
 * factories, so a factory is built only when get is called on its Provider. Within one fragment
 * scope, the repository bound here as CircleDiscoverySource is the same instance the discovery
 * ViewModel receives.
 */
package com.ss.android.ugc.live.community.discovery.di

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.shorturl.ShortUrlService
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryHeaderUnionApi
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryRepository
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoverySource
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryAdapter
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryBannerViewHolder
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryDebateViewHolder
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder2
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder3
import com.ss.android.ugc.live.community.discovery.ui.DiscoveryRankViewHolder
import com.ss.android.ugc.live.community.discovery.ui.TitleViewHolder
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryViewModel
import com.ss.android.ugc.live.community.model.api.CircleFeedApi
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.viewmodel.CommunityItemLikeViewModel
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class DiscoveryModule {
    /**
     * A stateless singleton, so one instance can serve every adapter; it ignores the param array.
     */
    object FeedTitleViewHolderFactory : ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): TitleViewHolder {
            // attachToRoot is false, so the view is returned unattached but with layout params
            // from the parent. The Int 1 is stored under the R.id.ayo tag key before the view is
            // wrapped.
            return TitleViewHolder(FeedInflater.createInflater(parent.context).inflate(R.layout.bw3, parent, false).apply {
                setTag(R.id.ayo, 1)
            })
        }
    }

    /**
     * Keeps the injector and forwards it to every banner holder it creates; param is not read.
     */
    class BannerViewHolderFactory(val injector: MembersInjector<CircleDiscoveryBannerViewHolder>) :
        ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): CircleDiscoveryBannerViewHolder {
            return CircleDiscoveryBannerViewHolder(
                DiscoveryInflater.createInflater(parent.context).inflate(R.layout.bvz, parent, false),
                injector
            )
        }
    }

    class PicTexItemViewHolderFactory(val injector: MembersInjector<CircleDiscoveryViewHolder2>) :
        ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): CircleDiscoveryViewHolder2 {
            // Only the first element of param is used, and only when it is a HashMap. A null or
            // empty array, or a first element of another type, such as arrayOf("x"), yields a
            // fresh empty map instead. The cast is unchecked, so the map's keys and values are not
            // verified as Strings.
            val enterTypeLog = if (!param.isNullOrEmpty() && param[0] is HashMap<*, *>) param[0] as HashMap<String, String> else HashMap<String, String>()
            // Uses the same layout and holder class as the video factory; only the inflater and
            // the Int 5 differ, and 5 equals this factory's map key.
            return CircleDiscoveryViewHolder2(
                PicTexInflater.createInflater(parent.context).inflate(R.layout.bw2, parent, false), injector,
                5, enterTypeLog
            )
        }
    }

    class VideoItemViewHolderFactory(val injector: MembersInjector<CircleDiscoveryViewHolder2>) :
        ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): CircleDiscoveryViewHolder2 {
            val enterTypeLog = if (!param.isNullOrEmpty() && param[0] is HashMap<*, *>) param[0] as HashMap<String, String> else HashMap<String, String>()
            // Passes 4, matching this factory's map key, where the pic-text factory passes 5.
            return CircleDiscoveryViewHolder2(
                VideoItemInflater.createInflater(parent.context).inflate(R.layout.bw2, parent, false), injector,
                4, enterTypeLog
            )
        }
    }

    /**
     * Follows the banner pattern: one fixed layout, injector forwarded, param ignored.
     */
    class RankListViewHolderFactory(val injector: MembersInjector<DiscoveryRankViewHolder>) :
        ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): DiscoveryRankViewHolder {
            return DiscoveryRankViewHolder(
                RankInflater.createInflater(parent.context).inflate(R.layout.bw8, parent, false),
                injector
            )
        }
    }

    class DebateViewHolderFactory(val injector: MembersInjector<CircleDiscoveryDebateViewHolder>) :
        ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): CircleDiscoveryDebateViewHolder {
            return CircleDiscoveryDebateViewHolder(
                DebateInflater.createInflater(parent.context).inflate(R.layout.bw1, parent, false),
                injector
            )
        }
    }

    class RecOrMineViewHolderFactory(val injector: MembersInjector<CircleDiscoveryViewHolder3>) :
        ViewHolderFactory {
        override fun create(parent: ViewGroup, param: Array<out Any?>?): CircleDiscoveryViewHolder3 {
            return CircleDiscoveryViewHolder3(
                RecOrMineInflater.createInflater(parent.context).inflate(R.layout.bw9, parent, false),
                injector
            )
        }

    }

    // View holder factories, keyed by the view type CircleDiscoveryAdapter asks for.
    @Provides
    @IntKey(2131690412)
    @IntoMap
    fun provideFeedTitleViewHolder(): ViewHolderFactory {
        // Returns the shared object itself, so every lookup under this key yields the same
        // factory.
        return FeedTitleViewHolderFactory
    }

    @Provides
    @IntKey(2131690408)
    @IntoMap
    fun provideBannerViewHolder(injector: MembersInjector<CircleDiscoveryBannerViewHolder>): ViewHolderFactory {
        // This method is unscoped, so each Provider.get() on this map entry builds a new
        // BannerViewHolderFactory. The same holds for the other class-based factories below.
        return BannerViewHolderFactory(injector)
    }

    @Provides
    @IntKey(5)
    @IntoMap
    fun providePicTexItemViewHolder(injector: MembersInjector<CircleDiscoveryViewHolder2>): ViewHolderFactory {
        // Keys 5 and 4 are small literals, unlike the other keys, and they equal the values the
        // pic-text and video holders receive in their constructors.
        return PicTexItemViewHolderFactory(injector)
    }

    @Provides
    @IntKey(4)
    @IntoMap
    fun provideVideoItemViewHolder(injector: MembersInjector<CircleDiscoveryViewHolder2>): ViewHolderFactory {
        return VideoItemViewHolderFactory(injector)
    }

    @Provides
    @IntKey(2131690417)
    @IntoMap
    fun provideRankListViewHolder(injector: MembersInjector<DiscoveryRankViewHolder>): ViewHolderFactory {
        return RankListViewHolderFactory(injector)
    }

    @Provides
    @IntKey(2131690410)
    @IntoMap
    fun provideDebateViewHolder(injector: MembersInjector<CircleDiscoveryDebateViewHolder>): ViewHolderFactory {
        return DebateViewHolderFactory(injector)
    }

    @Provides
    @IntKey(2131690418)
    @IntoMap
    fun provideRecOrMineViewHolder(injector: MembersInjector<CircleDiscoveryViewHolder3>): ViewHolderFactory {
        return RecOrMineViewHolderFactory(injector)
    }

    @PerFragment
    @Provides
    fun provideCircleDiscoveryAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): CircleDiscoveryAdapter {
        return CircleDiscoveryAdapter(factories)
    }

    @PerFragment
    @Provides
    fun provideCircleDiscoveryFeedApi(retrofit: ServiceFactory): CircleFeedApi {
        // Fragment-scoped, so every consumer in one fragment shares the single service instance
        // produced by ServiceFactory.
        return retrofit.create(CircleFeedApi::class.java)
    }

    @PerFragment
    @Provides
    fun provideCircleDiscoveryHeaderUnionApi(retrofit: ServiceFactory): CircleDiscoveryHeaderUnionApi {
        // Scoped and created the same way as the feed API above.
        return retrofit.create(CircleDiscoveryHeaderUnionApi::class.java)
    }

    @PerFragment
    @Provides
    fun provideCircleDiscoveryRepository(injector: MembersInjector<CircleDiscoveryRepository>): CircleDiscoverySource {
        // Returns the concrete repository typed as CircleDiscoverySource. Passing its
        // MembersInjector lets the repository fill its own injected fields after construction.
        return CircleDiscoveryRepository(injector)
    }

    @ViewModelKey(CircleDiscoveryViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideCircleDiscoveryViewModel(repository: CircleDiscoverySource, safeVerifyCodeService: AccountVerifier): ViewModel {
        // Contributes to the ViewModel map under its class key. The repository argument is the
        // fragment-scoped instance from provideCircleDiscoveryRepository, so the ViewModel and any
        // other consumer in the fragment share it.
        return CircleDiscoveryViewModel(repository, safeVerifyCodeService)
    }

    @ViewModelKey(ShareToCopyLinkViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideShareToCopyLinkViewModel(userCenter: IUserCenter, shortUrlService: ShortUrlService): ViewModel {
        // Added to the same class-keyed ViewModel map, built once per fragment scope from the user
        // center and short URL service.
        return ShareToCopyLinkViewModel(userCenter, shortUrlService)
    }

    @ViewModelKey(CommunityItemLikeViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideItemLikeViewModel(
        context: Context,
        repository: MediaDetailActionModel,
        userCenter: IUserCenter,
        iSafeVerifyCodeService: AccountVerifier,
        communityDataCenter: CommunityMediaRepository
    ): ViewModel {
        // Receives the same AccountVerifier binding as the discovery ViewModel. The Context is
        // whatever the enclosing component binds for Context.
        return CommunityItemLikeViewModel(context, repository, userCenter, iSafeVerifyCodeService, communityDataCenter)
    }

}

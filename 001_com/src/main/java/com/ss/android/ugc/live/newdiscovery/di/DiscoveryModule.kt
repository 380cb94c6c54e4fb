/*
 * Wires the discovery screen's per-fragment graph: the API service built by ServiceFactory feeds a
 * FindRecommendDataSource, bound as DiscoveryDataProvider, which backs DiscoveryViewModel in the
 * ViewModel map. Seven ViewHolderFactory objects are added to an Int-keyed map, and the adapter
 * receives that whole map as providers.
 */
package com.ss.android.ugc.live.newdiscovery.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.NewDiscoveryAdapter
import com.ss.android.ugc.live.newdiscovery.api.FindRecommendApi
import com.ss.android.ugc.live.newdiscovery.feed.DiscoveryDataProvider
import com.ss.android.ugc.live.newdiscovery.feed.FindRecommendDataSource
import com.ss.android.ugc.live.newdiscovery.viewmodel.DiscoveryViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

import javax.inject.Provider

@Module
class DiscoveryModule {
    @Provides
    @PerFragment
    fun provideFindRecommendApi(retrofit: ServiceFactory): FindRecommendApi {
        // Scoped, so the data source below and any other consumer in this fragment share one
        // service instance.
        return retrofit.create(FindRecommendApi::class.java)
    }

    @Provides
    @PerFragment
    fun provideDiscoveryRepository(api: FindRecommendApi): DiscoveryDataProvider {
        return FindRecommendDataSource(api)
    }

    /**
     * Goes into the class-keyed ViewModel multibinding under DiscoveryViewModel::class; being
     * PerFragment, one fragment component always yields the same instance.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DiscoveryViewModel::class)
    @PerFragment
    fun provideDiscoveryViewModel(repository: DiscoveryDataProvider): ViewModel {
        return DiscoveryViewModel(repository)
    }

    @Provides
    @PerFragment
    fun provideDiscoveryCardAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): NewDiscoveryAdapter {
        return NewDiscoveryAdapter(factories)
    }

    @Provides
    @IntoMap
    @IntKey(2131690478)
    fun provideBannerHolderFactory(): ViewHolderFactory = BannerHolderFactory

    @Provides
    @IntoMap
    @IntKey(2131690479)
    fun provideThreeHolderFactory(): ViewHolderFactory = ThreeHolderFactory

    @Provides
    @IntoMap
    @IntKey(2131690480)
    fun provideImgBgHolderFactory(): ViewHolderFactory = ImgBgHolderFactory

    @Provides
    @IntoMap
    @IntKey(2131690481)
    fun provideOneHolderFactory(): ViewHolderFactory = OneHolderFactory

    @Provides
    @IntoMap
    @IntKey(2131690482)
    fun provideRankHolderFactory(): ViewHolderFactory = RankHolderFactory

    @Provides
    @IntoMap
    @IntKey(2131690483)
    fun provideTextHolderFactory(): ViewHolderFactory = TextHolderFactory

    @Provides
    @IntoMap
    @IntKey(2131690484)
    fun provideVideoHolderFactory(): ViewHolderFactory = VideoHolderFactory

}

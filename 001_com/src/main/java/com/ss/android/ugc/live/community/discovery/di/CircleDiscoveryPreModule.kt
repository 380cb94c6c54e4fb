/*
 * Wires a fragment-scoped chain behind CircleDiscoveryPreViewModel: ServiceFactory creates the
 * API, CircleBannerTagRepository wraps it as a BannerTagRepository, and the repository goes into
 * the view model. The view model is added to the multibound ViewModel map under its class key, so
 * a map-backed factory can build it. Each binding lives for one fragment scope.
 */
package com.ss.android.ugc.live.community.discovery.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.community.discovery.repository.BannerTagRepository
import com.ss.android.ugc.live.community.discovery.repository.CircleBannerTagRepository
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryPreApi
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryPreViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CircleDiscoveryPreModule {

    @Provides
    @PerFragment
    fun provideCircleDiscoveryPreApi(retrofit: ServiceFactory): CircleDiscoveryPreApi = retrofit.create(CircleDiscoveryPreApi::class.java)

    @Provides
    @PerFragment
    fun provideCircleDiscoveryPreRepository(api: CircleDiscoveryPreApi): BannerTagRepository = CircleBannerTagRepository(api)

    /**
     * The class key is what lets a map-based ViewModelProvider.Factory find this constructor.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CircleDiscoveryPreViewModel::class)
    @PerFragment
    fun provideCircleDiscoveryPreViewModel(repository: BannerTagRepository): ViewModel = CircleDiscoveryPreViewModel(repository)
}

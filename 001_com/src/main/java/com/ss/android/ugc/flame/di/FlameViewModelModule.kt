/*
 * Registers the panel, author-rank-sort and image-panel view models in the ViewModel map keyed by
 * class. It also creates the two panel APIs through ServiceFactory. Each map entry pairs IntoMap
 * with ViewModelKey, so the map binds each view model class to its provider. ViewModelModule,
 * CombinationModule and the empty module are included alongside these bindings.
 */
package com.ss.android.ugc.flame.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.viewmodel.di.ViewModelModule
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.flame.authorselfrank.viewmodel.FlameAuthorRankSortViewModel
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlamePannelViewModel
import com.ss.android.ugc.flame.input.FlameImagePannelApi
import com.ss.android.ugc.flame.input.FlameImagePannelViewModel
import com.ss.di.module.CombinationModule

import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [CombinationModule::class, ViewModelModule::class, FlameEmptyModule::class])
class FlameViewModelModule {

    /**
     * Dagger supplies the MembersInjector for FlamePannelViewModel, and this provider passes it
     * straight to the view model's constructor.
     */
    @ViewModelKey(FlamePannelViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideFlamePanViewModel(api: FlamePannelApi, viewInjector: MembersInjector<FlamePannelViewModel>): ViewModel {
        return FlamePannelViewModel(api, viewInjector)
    }

    /**
     * Unlike the other entries, this one is unscoped, so each request builds a new
     * FlameAuthorRankSortViewModel.
     */
    @ViewModelKey(FlameAuthorRankSortViewModel::class)
    @Provides
    @IntoMap
    fun provideFlameAuthorRankSort(): ViewModel {
        return FlameAuthorRankSortViewModel()
    }

    /**
     * Scoped, so this panel view model and FlameSendViewModel in FlameSendModule receive the same
     * API instance within one component.
     */
    @PerFragment
    @Provides
    fun provideFlamePannelApi(delegate: ServiceFactory): FlamePannelApi = delegate.create(FlamePannelApi::class.java)

    @PerFragment
    @Provides
    fun provideImagePannelApi(delegate: ServiceFactory): FlameImagePannelApi = delegate.create(FlameImagePannelApi::class.java)

    @ViewModelKey(FlameImagePannelViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideImagePannelViewModel(api: FlameImagePannelApi): ViewModel {
        return FlameImagePannelViewModel(api)
    }

}

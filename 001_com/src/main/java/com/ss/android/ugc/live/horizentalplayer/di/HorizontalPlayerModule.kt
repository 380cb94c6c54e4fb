/*
 * Supplies the horizontal player's view models into a class-keyed ViewModel map and builds the
 * shared API client, all scoped per fragment. Both the collect and info view models receive the
 * API instance from provideApi. Within one fragment's component, each provider runs at most once.
 * The nested module attaches this whole module to HorizentalPlayerFragment's injector, so these
 * bindings exist only while that fragment is injected.
 */
package com.ss.android.ugc.live.horizentalplayer.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.horizentalplayer.HorizentalPlayerFragment
import com.ss.android.ugc.live.horizentalplayer.api.VideoCheckOperateApi
import com.ss.android.ugc.live.horizentalplayer.functions.viewmodels.VideoFunctionOperatorViewModel
import com.ss.android.ugc.live.horizentalplayer.viewmodels.VideoInfoViewModel
import com.ss.android.ugc.live.horizentalplayer.viewmodels.VideoPlayStateVideoModel
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
class HorizontalPlayerModule {
    @PerFragment
    @ViewModelKey(VideoPlayStateVideoModel::class)
    @Provides
    @IntoMap
    fun provideStateVideoModel(): ViewModel {
        return VideoPlayStateVideoModel()
    }

    @PerFragment
    @ViewModelKey(VideoFunctionOperatorViewModel::class)
    @Provides
    @IntoMap
    fun provideOperateVideoModel(api: VideoCheckOperateApi): ViewModel {
        return VideoFunctionOperatorViewModel(api)
    }

    @PerFragment
    @ViewModelKey(VideoInfoViewModel::class)
    @Provides
    @IntoMap
    fun provideQueryVideoModel(api: VideoCheckOperateApi): ViewModel {
        return VideoInfoViewModel(api)
    }

    /**
     * Asks the service factory for an implementation of the request interface; the PerFragment
     * scope keeps one client per fragment component.
     */
    @PerFragment
    @Provides
    fun provideApi(deledage: ServiceFactory): VideoCheckOperateApi = deledage.create(VideoCheckOperateApi::class.java)

    @Module
    abstract class HorPlayFragmentModule {

        // Generates an injector subcomponent for the fragment that includes
        // HorizontalPlayerModule, which is what makes the map entries above reachable.
        @PerFragment
        @ContributesAndroidInjector(modules = [HorizontalPlayerModule::class])
        abstract fun provideHorPlayFrag(): HorizentalPlayerFragment
    }
}

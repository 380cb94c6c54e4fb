/*
 * Dagger module that creates the flame info API from the shared ServiceFactory. It also adds a
 * per-fragment FlameInfoQueryViewModel to the ViewModel multibinding map, keyed by that class.
 */
package com.ss.android.ugc.flame.flameinfo

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class FlameInfoModule {

    @ViewModelKey(FlameInfoQueryViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideFlameQueryViewModel(
        api: FlameInfoApi
    ): ViewModel {
        return FlameInfoQueryViewModel(api)
    }

    @Provides
    fun provideApi(reDele: ServiceFactory): FlameInfoApi {
        return reDele.create(FlameInfoApi::class.java)
    }
}

/*
 * Adds VcdGrantViewModel to the multibound view-model map, keyed by its class.
 */
package com.ss.android.ugc.live.vcdgrant.module

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository
import com.ss.android.ugc.live.vcdgrant.vm.VcdGrantViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class VcdGrantViewModelModule {
    /**
     * The view model shares the application-scoped repository and strategy with the rest of the
     * grant code.
     */
    @Provides
    @ViewModelKey(VcdGrantViewModel::class)
    @IntoMap
    fun provideVcdGrantViewModel(repository: VcdGrantRepository, vcdGrantStrategy: IVcdGrant.Strategy): ViewModel {
        return VcdGrantViewModel(repository, vcdGrantStrategy)

    }


}

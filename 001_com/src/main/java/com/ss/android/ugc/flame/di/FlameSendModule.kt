/*
 * Adds FlameSendViewModel to the ViewModel multibinding map under its class key, built from the
 * panel API. Including FlameViewModelModule brings in that API provider along with the other map
 * entries.
 */
package com.ss.android.ugc.flame.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlameSendViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [FlameViewModelModule::class])
class FlameSendModule {
    /**
     * This entry is scoped, so repeated lookups within one component return the same send view
     * model instance.
     */
    @ViewModelKey(FlameSendViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideFlameSendViewModel(api: FlamePannelApi): ViewModel {
        return FlameSendViewModel(api)
    }
}

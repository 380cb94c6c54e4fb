/*
 * Dagger module that provides FlameOverallNotifyViewModel for a fragment scope.
 */
package com.ss.android.ugc.flame.notify

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class FlameNotifyModule {
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(FlameOverallNotifyViewModel::class)
    fun provideNotifyViewModel(): ViewModel {

        return FlameOverallNotifyViewModel()
    }
}

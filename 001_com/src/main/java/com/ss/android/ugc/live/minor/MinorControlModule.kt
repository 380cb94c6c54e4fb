/*
 * Dagger module that puts a MinorControlViewModel, built from the injected MinorStatusManager,
 * into the ViewModel map under its own class key with PerActivity scope.
 */
package com.ss.android.ugc.live.minor

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.minor.MinorStatusManager
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class MinorControlModule {

    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(MinorControlViewModel::class)
    fun provideMinorControlViewModel(minorControlService: MinorStatusManager): ViewModel {
        return MinorControlViewModel(minorControlService)
    }

}

/*
 * Dagger binding that builds MinorVerifyViewModel from the injected ServiceFactory and adds it to
 * the ViewModel map under its class key, with one instance per fragment component.
 */
package com.ss.android.ies.userverify.ui.di

import com.ss.android.ies.userverify.ui.minorcontrol.MinorVerifyViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory

import android.arch.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class MinorVerifyModule {
    @Provides
    @IntoMap
    @ViewModelKey(MinorVerifyViewModel::class)
    @PerFragment
    fun provideMinorVerifyViewModel(retrofitDelegate: ServiceFactory): ViewModel {
        return MinorVerifyViewModel(retrofitDelegate)
    }
}

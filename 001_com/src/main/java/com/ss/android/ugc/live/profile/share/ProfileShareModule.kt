/*
 * Dagger module that wires share info per fragment. The ServiceFactory builds the API, the API
 * feeds the repository, and the repository feeds the view model, which goes into the ViewModel map
 * under its class key.
 */
package com.ss.android.ugc.live.profile.share

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class ProfileShareModule {
    @Provides
    @IntoMap
    @PerFragment
    @ViewModelKey(ProfileShareInfoViewModel::class)
    fun provideHashShareViewModel(repository: ProfileShareInfoRepository): ViewModel =
            ProfileShareInfoViewModel(repository)

    @Provides
    @PerFragment
    fun provideHashTagShareInfoRepository(api: ProfileShareInfoApi) = ProfileShareInfoRepository(api)

    @Provides
    @PerFragment
    fun providesShareInfoApi(retrofit: ServiceFactory): ProfileShareInfoApi = retrofit.create(ProfileShareInfoApi::class.java)
}

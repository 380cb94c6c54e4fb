/*
 * Dagger bindings for the share screen: the ServiceFactory produces the API, the API feeds the
 * repository, and the repository feeds the view model. All three are PerFragment scoped.
 */
package com.ss.android.ugc.live.hashtag.union.share

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class HashTagShareModule {
    /**
     * Placed into the ViewModel map under its class key, so a map-based factory can look it up by
     * class.
     */
    @PerFragment
    @ViewModelKey(HashTagShareInfoViewModel::class)
    @Provides
    @IntoMap
    fun provideHashShareViewModel(repository: HashTagShareInfoRepository): ViewModel {
        return HashTagShareInfoViewModel(repository)
    }

    @PerFragment
    @Provides
    fun provideHashTagShareInfoRepository(api: HashTagShareInfoApi): HashTagShareInfoRepository {
        return HashTagShareInfoRepository(api)
    }

    @PerFragment
    @Provides
    fun providesShareInfoApi(retrofit: ServiceFactory): HashTagShareInfoApi =
            retrofit.create(HashTagShareInfoApi::class.java)
}

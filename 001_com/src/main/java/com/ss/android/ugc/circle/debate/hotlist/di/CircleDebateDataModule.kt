/*
 * Dagger providers for the debate list's data chain. ServiceFactory creates the CircleDebateApi,
 * the API backs a CircleDebateRepositoryImpl, and that repository is handed to
 * CircleDebateViewModel. The view model goes into a ViewModel map keyed by its class, so a
 * map-based view model factory can find it.
 */
package com.ss.android.ugc.circle.debate.hotlist.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateApi
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateRepository
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateRepositoryImpl
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CircleDebateDataModule {
    /**
     * The class key is what lets a map-driven ViewModel factory return this instance when
     * CircleDebateViewModel is requested.
     */
    @ViewModelKey(CircleDebateViewModel::class)
    @IntoMap
    @Provides
    fun provideCircleDebateViewModel(repository: CircleDebateRepository): ViewModel {
        return CircleDebateViewModel(repository)
    }

    /**
     * Unscoped, so Dagger builds a fresh repository for each injection; each view model gets its
     * own cursor and circle id state.
     */
    @Provides
    fun provideCircleDebateRepository(api: CircleDebateApi): CircleDebateRepository {
        return CircleDebateRepositoryImpl(api)
    }

    @Provides
    fun provideCircleDebateApi(retrofit: ServiceFactory): CircleDebateApi {
        return retrofit.create(CircleDebateApi::class.java)
    }
}

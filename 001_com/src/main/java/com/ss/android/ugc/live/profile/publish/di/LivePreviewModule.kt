/*
 * Dagger module that wires the live preview feature per fragment. A ServiceFactory creates the
 * LivePreviewApi, the API backs a LivePreviewRepositoryImpl, and that repository is passed to a
 * LivePreviewViewModel. The view model is then added to the ViewModel map under its class key.
 */
package com.ss.android.ugc.live.profile.publish.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewApi
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewRepository
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewRepositoryImpl
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class LivePreviewModule {

    @PerFragment
    @Provides
    fun provideUserCircleEventRepository(api: LivePreviewApi): LivePreviewRepository {
        return LivePreviewRepositoryImpl(api)
    }

    @PerFragment
    @Provides
    fun provideLivePreviewApi(retrofit: ServiceFactory): LivePreviewApi {
        return retrofit.create(LivePreviewApi::class.java)
    }

    @ViewModelKey(LivePreviewViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideUserCircleEventViewModel(repository: LivePreviewRepository): ViewModel {
        return LivePreviewViewModel(repository)
    }
}

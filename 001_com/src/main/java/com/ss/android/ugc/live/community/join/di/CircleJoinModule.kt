/*
 * Builds the circle-join chain inside the dialog's subcomponent. ServiceFactory creates the
 * CircleJoinApi, which is wrapped by CircleJoinRepositoryImpl; that repository and
 * CommunityMediaRepository then construct CircleJoinViewModel.
 */
package com.ss.android.ugc.live.community.join.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.community.join.repository.CircleJoinApi
import com.ss.android.ugc.live.community.join.repository.CircleJoinRepository
import com.ss.android.ugc.live.community.join.repository.CircleJoinRepositoryImpl
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CircleJoinModule {

    @Provides
    fun provideCircleManagerRepository(
        api: CircleJoinApi
    ): CircleJoinRepository = CircleJoinRepositoryImpl(api)

    @Provides
    fun provideCircleManagerApi(
        retrofit: ServiceFactory
    ) : CircleJoinApi = retrofit.create(CircleJoinApi::class.java)

    /**
     * IntoMap with ViewModelKey stores this view model in a map keyed by its class, so a factory
     * that reads that map can create it on request.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CircleJoinViewModel::class)
    fun provideCircleManagerViewModel(
        repository: CircleJoinRepository,
        dataCenter: CommunityMediaRepository
    ): ViewModel = CircleJoinViewModel(repository, dataCenter)
}

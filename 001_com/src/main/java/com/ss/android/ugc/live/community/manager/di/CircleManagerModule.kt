/*
 * Dagger module for the circle manager screen, with every binding at activity scope. It creates
 * CircleManagerApi from the ServiceFactory and wraps it in ManagerRepositoryImpl. It then adds a
 * CircleManagerViewModel built on that repository to the multibound ViewModel map.
 */
package com.ss.android.ugc.live.community.manager.di

import android.arch.lifecycle.ViewModel

import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.community.manager.repository.CircleManagerApi
import com.ss.android.ugc.live.community.manager.repository.ManagerRepository
import com.ss.android.ugc.live.community.manager.repository.ManagerRepositoryImpl
import com.ss.android.ugc.live.community.manager.vm.CircleManagerViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CircleManagerModule {

    /**
     * IntoMap with ViewModelKey stores this view model in the map under its class, so a map-backed
     * factory can find it by class.
     */
    @ViewModelKey(CircleManagerViewModel::class)
    @PerActivity
    @Provides
    @IntoMap
    fun provideCircleManagerViewModel(repository: ManagerRepository): ViewModel {
        return CircleManagerViewModel(repository)
    }

    @PerActivity
    @Provides
    fun provideCircleManagerRepository(api: CircleManagerApi): ManagerRepository {
        return ManagerRepositoryImpl(api)
    }

    @PerActivity
    @Provides
    fun provideCircleManagerApi(retrofit: ServiceFactory): CircleManagerApi {
        return retrofit.create(CircleManagerApi::class.java)
    }

}

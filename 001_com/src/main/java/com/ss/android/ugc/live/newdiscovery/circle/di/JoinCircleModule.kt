/*
 * Supplies the join-circle chain for a fragment: a Retrofit service created from ServiceFactory, a
 * CircleJoinRepositoryImpl over it, and a JoinCircleViewModel entered into the ViewModel map.
 * Every binding is @PerFragment, so within one fragment component the view model and repository
 * are single instances. This module has no injector of its own and is installed by
 * DanceCircleModule's fragment injector.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.community.join.repository.CircleJoinApi
import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleJoinRepository
import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleJoinRepositoryImpl
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class JoinCircleModule {

    @Provides
    @PerFragment
    fun provideJoinCircleApi(retrofit: ServiceFactory): CircleJoinApi {
        return retrofit.create(CircleJoinApi::class.java);
    }

    @Provides
    @PerFragment
    fun provideJoinCircleRepository(api: CircleJoinApi): CircleJoinRepository {
        return CircleJoinRepositoryImpl(api);
    }

    @Provides
    @IntoMap
    @PerFragment
    @ViewModelKey(JoinCircleViewModel::class)
    fun provideJoinCircleViewModel(repository: CircleJoinRepository): ViewModel {
        return JoinCircleViewModel(repository);
    }
}

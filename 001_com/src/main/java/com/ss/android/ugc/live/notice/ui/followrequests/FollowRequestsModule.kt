/*
 * Wires the follow-requests feature for one activity scope. The ServiceFactory builds
 * FollowRequestApi, which backs a single FollowRequestsRepository. That repository then feeds both
 * a map-bound FollowRequestsViewModel and a FollowRequestsViewModelFactory.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class FollowRequestsModule {
    @Provides
    @PerActivity
    fun provideFollowRequestRepository(api: FollowRequestApi): FollowRequestRepository {
        return FollowRequestsRepository(api)
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(FollowRequestsViewModel::class)
    fun provideFollowRequestsViewModel(repository: FollowRequestRepository): ViewModel = FollowRequestsViewModel(repository)

    @Provides
    @PerActivity
    fun provideFollowRequestsViewModelFactory(repository: FollowRequestRepository): FollowRequestsViewModelFactory = FollowRequestsViewModelFactory(repository)

    @Provides
    @PerActivity
    fun provideFollowRequestsApi(retrofit: ServiceFactory): FollowRequestApi {
        return retrofit.create(FollowRequestApi::class.java)
    }
}

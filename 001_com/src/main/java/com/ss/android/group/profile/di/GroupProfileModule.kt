/*
 * Dagger bindings for the group profile screen that form a chain. The injected ServiceFactory
 * builds the API interface, the repository wraps that API, and the view model wraps the
 * repository. Asking for the view model resolves this chain from the bottom up.
 */
package com.ss.android.group.profile.di

import com.ss.android.group.profile.api.GroupInfoApi
import com.ss.android.group.profile.repository.GroupInfoRepository
import com.ss.android.group.profile.repository.GroupInfoRepositoryImpl
import com.ss.android.group.profile.viewmodel.GroupInfoViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory

import android.arch.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class GroupProfileModule {
    @Provides
    fun provideGroupInfoRepository(api: GroupInfoApi): GroupInfoRepository {
        return GroupInfoRepositoryImpl(api)
    }

    @Provides
    @ViewModelKey(GroupInfoViewModel::class)
    @IntoMap
    @PerActivity
    fun provideGroupInfoViewModel(repository: GroupInfoRepository): ViewModel {
        return GroupInfoViewModel(repository)
    }

    @Provides
    fun provideGroupApi(retrofit: ServiceFactory): GroupInfoApi {
        return retrofit.create(GroupInfoApi::class.java)
    }
}

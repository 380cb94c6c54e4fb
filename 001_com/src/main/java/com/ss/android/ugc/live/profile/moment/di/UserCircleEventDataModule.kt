/*
 * Dagger bindings for the data side of the user circle event screen: an api created through
 * ServiceFactory feeds the repository, which is passed to the view model. Each binding is
 * fragment-scoped, so within one fragment component the view model and repository share a single
 * api and repository instance.
 */
package com.ss.android.ugc.live.profile.moment.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventApi
import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventRepository
import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventRepositoryImpl
import com.ss.android.ugc.live.profile.moment.vm.UserCircleEventViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class UserCircleEventDataModule {
    @PerFragment
    @Provides
    fun provideUserCircleEventRepository(api : UserCircleEventApi): UserCircleEventRepository {
        return UserCircleEventRepositoryImpl(api)
    }

    /**
     * Added to the ViewModel multibinding map under UserCircleEventViewModel's class key.
     */
    @ViewModelKey(UserCircleEventViewModel::class)
    @PerFragment
    @Provides
    @IntoMap
    fun provideUserCircleEventViewModel(repository: UserCircleEventRepository): ViewModel {
        return UserCircleEventViewModel(repository)
    }

    @PerFragment
    @Provides
    fun provideUserCircleEventApi(retrofit: ServiceFactory): UserCircleEventApi {
        return retrofit.create(UserCircleEventApi::class.java)
    }
}

/*
 * Dagger bindings for the debate topic detail page: ServiceFactory builds the API service,
 * DebateInfoRepositoryImpl wraps it, and that repository is handed to CircleDebateInfoViewModel,
 * which joins the ViewModel map under its class key. Bindings from CircleJoinModule are pulled in
 * through includes.
 */
package com.ss.android.ugc.live.community.debate.info.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.community.debate.info.repository.CircleDebateInfoApi
import com.ss.android.ugc.live.community.debate.info.repository.DebateInfoRepository
import com.ss.android.ugc.live.community.debate.info.repository.DebateInfoRepositoryImpl
import com.ss.android.ugc.live.community.debate.info.vm.CircleDebateInfoViewModel
import com.ss.android.ugc.live.community.join.di.CircleJoinModule
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * 争鸣话题详情页Dagger Module
 */
@Module(includes = [CircleJoinModule::class])
class DebateInfoModule {

    @Provides
    @PerActivity
    fun provideDebateInfoApi(retrofit: ServiceFactory): CircleDebateInfoApi {
        // Scoped per activity, so everything injected in one activity shares this API instance.
        return retrofit.create(CircleDebateInfoApi::class.java)
    }

    @Provides
    @PerActivity
    fun provideDebateInfoRepository(api: CircleDebateInfoApi): DebateInfoRepository {
        return DebateInfoRepositoryImpl(api)
    }

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(CircleDebateInfoViewModel::class)
    fun provideDebateInfoViewModel(repository: DebateInfoRepository): ViewModel {
        // Contributed to the multibound ViewModel map with CircleDebateInfoViewModel::class as
        // key; the repository comes from the provider above.
        return CircleDebateInfoViewModel(repository)
    }
}

/*
 * Wires the circle-ban feature for Dagger. The API is built from the injected ServiceFactory and
 * wrapped in CircleBanRepositoryImpl. That repository is passed to CircleBanViewModel, which joins
 * a multibound ViewModel map.
 */
package com.ss.android.ugc.live.community.ban.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.community.ban.repository.CircleBanApi
import com.ss.android.ugc.live.community.ban.repository.CircleBanRepository
import com.ss.android.ugc.live.community.ban.repository.CircleBanRepositoryImpl
import com.ss.android.ugc.live.community.ban.vm.CircleBanViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * 圈子封禁用户 Dagger 依赖注入模块
 * 提供 Api、Repository 和 ViewModel 的依赖注册
 */
@Module
class CircleBanModule {

    /**
     * PerFragment scope gives one API instance per scoped component, so every consumer in that
     * component gets the same one.
     */
    @PerFragment
    @Provides
    fun provideCircleBanUserApi(retrofit: ServiceFactory): CircleBanApi {
        return retrofit.create(CircleBanApi::class.java)
    }

    @PerFragment
    @Provides
    fun provideCircleBanRepository(api: CircleBanApi): CircleBanRepository {
        return CircleBanRepositoryImpl(api)
    }

    /**
     * IntoMap with ViewModelKey adds this provider to a map keyed by CircleBanViewModel::class.
     * The return type is ViewModel, not the subclass, to match the map's value type.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CircleBanViewModel::class)
    @PerFragment
    fun provideCircleBanViewModel(repository: CircleBanRepository): ViewModel {
        return CircleBanViewModel(repository)
    }
}

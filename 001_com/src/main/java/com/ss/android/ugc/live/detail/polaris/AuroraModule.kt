/*
 * Dagger module that builds AuroraApi from the injected ServiceFactory and wraps it in
 * AuroraRepositoryImpl, marking both providers @PerApplication.
 */
package com.ss.android.ugc.live.detail.polaris

import com.ss.android.ugc.core.aurora.AuroraRepository
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides

@Module
class AuroraModule {

    @PerApplication
    @Provides
    fun provideAuroraRepository(auroraApi: AuroraApi): AuroraRepository {
        return AuroraRepositoryImpl(auroraApi)
    }

    @PerApplication
    @Provides
    fun provideAuroraApi(retrofit: ServiceFactory):AuroraApi{
        return retrofit.create(AuroraApi::class.java)
    }
}

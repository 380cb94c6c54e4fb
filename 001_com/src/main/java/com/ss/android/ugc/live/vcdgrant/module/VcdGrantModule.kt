/*
 * Provides the application-scoped grant objects: the strategy built from the two user centers, the
 * IVcdGrant facade wrapping that strategy, the repository, and the Retrofit-backed API.
 */
package com.ss.android.ugc.live.vcdgrant.module

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.vcdgrant.VcdGrantImpl
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantApi
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantStrategyImpl
import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
class VcdGrantModule {

    /**
     * The facade receives whatever Strategy the graph binds, which is the one provided below.
     */
    @Provides
    @PerApplication
    fun provideVcdGrant(vcdGrantStrategy: IVcdGrant.Strategy): IVcdGrant {
        return VcdGrantImpl(vcdGrantStrategy)

    }

    /**
     * Application scope means one instance per component, so its init subscription to user-state
     * changes is made once.
     */
    @Provides
    @PerApplication
    fun provideVcdGrantStrategy(userCenter: IUserCenter, ttAccountUserCenter: ITTAccountUserCenter): IVcdGrant.Strategy {
        return VcdGrantStrategyImpl(userCenter, ttAccountUserCenter)
    }

    /**
     * The API is passed as Lazy, so the service is only resolved on the first get() the repository
     * makes.
     */
    @Provides
    @PerApplication
    fun provideVcdGrantReposity(vcdGrantApi: Lazy<VcdGrantApi>, userCenter: IUserCenter, ttAccountUserCenter: ITTAccountUserCenter): VcdGrantRepository {
        return VcdGrantRepository(vcdGrantApi, userCenter, ttAccountUserCenter)
    }

    /**
     * The service interface is created by the app's ServiceFactory rather than a Retrofit instance
     * built here.
     */
    @Provides
    @PerApplication
    fun provideVcdGrantApi(retrofit:ServiceFactory): VcdGrantApi {
        return retrofit.create(VcdGrantApi::class.java)
    }


}

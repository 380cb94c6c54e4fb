/*
 * Dagger module that builds IMTokenApi from the app's ServiceFactory and provides
 * ImTokenRepositoryImpl as the IMTokenProvider, pairing that API with the user center.
 */
package com.ss.android.chat.auth

import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides

@Module
class IMTokenModule {
    @Provides
    fun provideIMTokenApi(retrofit: ServiceFactory): IMTokenApi {
        return retrofit.create(IMTokenApi::class.java)
    }

    @Provides
    fun provideIMTokenRepository(api: IMTokenApi,
                                 userCenter: IUserCenter): IMTokenProvider {
        return ImTokenRepositoryImpl(api, userCenter)
    }
}

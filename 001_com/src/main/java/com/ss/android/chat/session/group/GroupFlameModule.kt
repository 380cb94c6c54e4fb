/*
 * Dagger module that builds the group flame API through ServiceFactory and wraps it in the flame
 * repository, both in PerApplication scope.
 */
package com.ss.android.chat.session.group

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory

import dagger.Module
import dagger.Provides

@Module
class GroupFlameModule {

    @PerApplication
    @Provides
    fun getIMSessionGroupFlameRepository(api: IMSessionGroupFlameApi): GroupFlameRepository {
        // Dagger supplies the api argument from getIMSessionGroupFlameApi below.
        return GroupFlameRepositoryImpl(api)
    }

    @PerApplication
    @Provides
    fun getIMSessionGroupFlameApi(retrofit: ServiceFactory): IMSessionGroupFlameApi {
        return retrofit.create(IMSessionGroupFlameApi::class.java)
    }
}

/*
 * Dagger module that provides the group session API and a repository combining it with
 * SessionService, both in PerApplication scope.
 */
package com.ss.android.chat.session.group

import com.ss.android.chat.session.SessionService
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory

import dagger.Module
import dagger.Provides

@Module
class GroupSessionModule {

    @PerApplication
    @Provides
    fun getIMGroupSessionApi(retrofit: ServiceFactory): IMGroupSessionApi {
        return retrofit.create(IMGroupSessionApi::class.java)
    }

    @PerApplication
    @Provides
    fun getIMGroupSessionRepository(
        api: IMGroupSessionApi,
        chatSessionRepository: SessionService
    ): GroupSessionRepository {
        // SessionService lets the repository turn a group id returned by the API into a chat
        // session.
        return GroupSessionRepositoryImpl(api, chatSessionRepository)
    }
}

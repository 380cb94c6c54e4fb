/*
 * Dagger module that builds the chat layer's application-scoped singletons from the API factory,
 * user center and session services. The user repository is built first from the API and the
 * session services. The conversation repository needs it plus an icon merge strategy, and
 * ImChatUserService combines both. Dagger orders construction by these parameter dependencies, so
 * each repository exists once and is shared.
 */
package com.ss.android.chat

import com.ss.android.chat.info.ConversationInfoLoader
import com.ss.android.chat.info.ConversationInfoService
import com.ss.android.chat.info.IMChatUserApi
import com.ss.android.chat.info.IMChatUserInfoProvider
import com.ss.android.chat.info.UserConvInfoService
import com.ss.android.chat.session.SessionListOperations
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.utils.IconMergeRouter
import com.ss.android.chat.utils.IconMergeStrategy
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides

@Module
class IMChatModule {

    @Provides
    @PerApplication
    fun getIMChatUserService(chatUserRepository: UserConvInfoService, groupSessionInfoRepository: ConversationInfoService): ImChatUserService {
        // Both repositories are per-application, so this service wraps the same instances that
        // other consumers receive.
        return ImChatUserServiceImpl(chatUserRepository, groupSessionInfoRepository)
    }

    @Provides
    @PerApplication
    fun getIconMerge(): IconMergeStrategy{
        return IconMergeRouter()
    }

    @Provides
    @PerApplication
    fun getIMChatUserApi(retrofit: ServiceFactory): IMChatUserApi {
        // The API proxy is created once from the shared ServiceFactory and reused by the user
        // repository.
        return retrofit.create(IMChatUserApi::class.java)
    }

    @Provides
    @PerApplication
    fun getIMGroupSessionInfoRepository(chatSessionRepository: SessionService, chatUserRepository: UserConvInfoService, iconMergeStrategy: IconMergeStrategy): ConversationInfoService {
        // The icon merge strategy passed here is the IconMergeRouter provided above.
        return ConversationInfoLoader(chatSessionRepository, chatUserRepository, iconMergeStrategy)
    }

    @Provides
    @PerApplication
    fun getIMChatUserRepository(api: IMChatUserApi, userCenter: IUserCenter,
                                chatSessionRepository: SessionService, strangerSessionRepository:SessionListOperations): UserConvInfoService {
        // Takes two session sources, the general SessionService and the stranger
        // SessionListOperations, alongside the network API.
        return IMChatUserInfoProvider(api, userCenter, chatSessionRepository, strangerSessionRepository)
    }
}

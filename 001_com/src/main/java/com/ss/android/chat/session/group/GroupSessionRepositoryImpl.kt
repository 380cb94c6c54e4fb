/*
 * Fetches the ids of groups the user manages and joins, then turns the first managed id into an
 * ensured group chat session. myFlameGroup builds on userInGroupInfo, so it inherits that call's
 * io subscription and main-thread delivery.
 */
package com.ss.android.chat.session.group

import com.ss.android.chat.session.SessionService
import com.ss.android.chat.session.data.IChatSession

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupSessionRepositoryImpl(val api: IMGroupSessionApi, val chatSessionRepository: SessionService) : GroupSessionRepository {
    /**
     * 取用户管理的第一个群作为我的火苗群，并确保该群的会话信息；
     * 没有管理的群时抛出 ApiServerException(-1)。
     */
    override fun myFlameGroup(): Single<IChatSession> {
        return userInGroupInfo()
            .map(FirstCreatedIdMapper)
            .flatMap { chatSessionRepository.ensureGroupSessionInfo(it.toString(),it.toString()) }
    }

    override fun userInGroupInfo(): Single<UserInGroupInfo> {
        // Schedulers are applied here, so the map and flatMap in myFlameGroup run on the main
        // thread.
        return api.userInGroupInfo()
            .map(UserInGroupInfoExtractor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Contract for group membership lookups and for resolving the user's flame group as a chat
 * session.
 */
package com.ss.android.chat.session.group

import com.ss.android.chat.session.data.IChatSession

import io.reactivex.Single

interface GroupSessionRepository {

    /**
     *   获得我的火苗群
     */
    fun myFlameGroup(): Single<IChatSession>

    /**
     * 获得用户管理的群和加入的群
     */
    fun userInGroupInfo(): Single<UserInGroupInfo>

    /**
     * The empty companion object gives GroupSessionRepository.Companion a receiver for extension
     * members.
     */
    companion object
}

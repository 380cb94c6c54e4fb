package com.ss.android.chat.session

import android.support.v4.util.Pair
import com.bytedance.im.core.model.Member
import com.ss.android.chat.session.data.ChatSessionDetail
import com.ss.android.chat.session.data.IChatSession
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Each call returns a Single or Observable rather than a plain value, so callers must subscribe to
 * get a result.
 */
interface GroupSessionApi {
    fun loadSessionMember(sessionId: String): Single<List<Member>>


    /**
     * 创建群聊
     */
    fun createGroupSession(uidList: List<Long> = listOf(), extraInfo: Map<String, String> = mapOf()): Single<ChatSessionDetail>

    fun updateGroupSessionNotice(sessionId: String, notice: String): Single<String>

    fun updateGroupSessionName(sessionId: String, name: String): Single<String>

    // 用户离开聊天
    fun leaveGroupSession(sessionId: String): Single<String>

    // 解散群聊
    fun dissolveGroupSession(sessionId: String): Single<String>

    fun kickOut(sessionId: String, uidList: List<Long>): Single<List<Long>>

    fun joinToGroupSession(sessionId: String, shortId: String, inviterUserId: String, uidList: List<Long>, enterFrom: String): Single<IChatSession>

    /**
     * This is an Observable, so it can emit many times, unlike the one-shot Single calls above.
     */
    fun memberLoaded(): Observable<Pair<String, List<Member>>>

    /**
     * Takes no arguments, unlike createGroupSession.
     */
    fun createFlameGroupSession(): Single<IChatSession>
}

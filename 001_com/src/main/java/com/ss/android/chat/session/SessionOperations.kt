package com.ss.android.chat.session

import com.ss.android.chat.session.data.ChatSessionDetail
import io.reactivex.Single

interface SessionOperations {
    /**
     * 更新用户的屏蔽状态
     */
    fun updateMuteStatus(sessionId: String, isMuted: Boolean): Single<String>

    fun clearSession(sessionId: String): Single<String>

    /**
     * 删除当前的会话
     */
    fun deleteSession(sessionId: String): Single<String>

    /**
     * 创建一个新的会话
     */
    fun createSession(userId: String): Single<ChatSessionDetail>

    /**
     * 清楚 Session 消息并且删除 Session
     */
    fun clearAndDeleteSession(sessionId: String): Single<String>

    /**
     * Returns nothing, so callers get no completion or failure signal.
     */
    fun markSessionRead(sessionId: String)

    /**
     * Synchronous lookup; null means no session matched the id.
     */
    fun getSessionById(sessionId: String): ChatSessionDetail?
}

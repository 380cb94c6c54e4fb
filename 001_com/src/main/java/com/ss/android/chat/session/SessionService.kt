package com.ss.android.chat.session

import android.support.v4.util.Pair
import com.ss.android.chat.session.data.ChatSessionDetail
import com.ss.android.chat.session.data.IChatSession
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Session 管理的入口
 */
interface SessionService: GroupSessionApi, SessionOperations {

    fun unreadChange(): Observable<Boolean>

    fun sessionUpdated(): Observable<List<IChatSession>>

    fun allSessions(): Observable<List<IChatSession>>

    /**
     * Read as a property, so callers get the list directly instead of subscribing to a stream.
     */
    val sessionList: List<IChatSession>

    fun observeSession(sessionId: String): Observable<ChatSessionDetail>

    fun ensureGroupSessionInfo(sessionId: String, shortId: String): Single<ChatSessionDetail>

    fun querySessionList(): Observable<List<IChatSession>>

    /**
     * Emits a Pair of Int and Boolean, while SessionListOperations emits a plain Int, so one class
     * cannot implement both interfaces.
     */
    fun queryUnreadCount(): Observable<Pair<Int, Boolean>>

    fun sessionCleared(): Observable<String>

    fun sessionMuteChange(): Observable<String>

    fun sessionDeleted(): Observable<String>

    fun updateSessionDraft(sessionId: String, text: String)

}

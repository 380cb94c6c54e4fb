package com.ss.android.chat.session

import com.ss.android.chat.session.data.IChatSession
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The list variant of the session calls; list changes are pushed through the streams rather than
 * returned.
 */
interface SessionListOperations: SessionOperations {

    fun allSessions(): Observable<List<IChatSession>>

    fun sessionUpdated(): Observable<List<IChatSession>>


    fun querySessionList(): Observable<List<IChatSession>>

    fun queryUnreadCount(): Observable<Int>

    fun sessionDeleted(): Observable<String>

    fun sessionMuteChange(): Observable<String>

    fun deleteAllSessions(): Single<Boolean>

    /**
     * True reloads the list, false loads more; results come back through the streams.
     */
    fun loadSession(refresh: Boolean)

    fun markAllSessionRead(): Single<Boolean>
}

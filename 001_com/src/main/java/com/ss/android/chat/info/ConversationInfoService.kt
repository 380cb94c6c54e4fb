/*
 * Fetches ConversationInfo as an RxJava Observable, either by short id or by session id plus ids.
 */
package com.ss.android.chat.info

import com.ss.android.ugc.core.model.chat.ConversationInfo

import io.reactivex.Observable

interface ConversationInfoService {
    fun getConversationInfo(shortId: String): Observable<ConversationInfo>

    fun getConversationInfo(sessionId: String, ids: List<String>): Observable<ConversationInfo>
}

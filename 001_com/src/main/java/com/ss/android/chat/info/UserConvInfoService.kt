/*
 * Returns a user's ConversationInfo as an RxJava Observable, looked up by secId and uid.
 */
package com.ss.android.chat.info

import com.ss.android.ugc.core.model.chat.ConversationInfo

import io.reactivex.Observable

interface UserConvInfoService {
    fun getUserInfo(secId: String, uid: Long): Observable<ConversationInfo>
}

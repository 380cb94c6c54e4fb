/*
 * Contract for reading a session's group flame count as a stream of Long values.
 */
package com.ss.android.chat.session.group

import io.reactivex.Observable

interface GroupFlameRepository {
    /**
     * 获得群火苗
     */
    fun sessionAllFlames(sessionId: String): Observable<Long>
}

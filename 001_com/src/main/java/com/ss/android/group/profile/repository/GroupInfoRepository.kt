/*
 * Contract for fetching a group's info as an Rx stream, keyed by session ID.
 */
package com.ss.android.group.profile.repository

import com.ss.android.group.profile.model.GroupInfo
import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable

interface GroupInfoRepository {
    fun queryGroupInfo(sessionId: String, memberCount: Int): Observable<Response<GroupInfo>>
}

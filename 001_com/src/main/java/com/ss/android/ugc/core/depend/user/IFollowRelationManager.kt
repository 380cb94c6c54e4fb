/*
 * Keeps the uid whose follow relation is being shown and emits user ids of recent follow
 * relations.
 */
package com.ss.android.ugc.core.depend.user

import io.reactivex.Observable

interface IFollowRelationManager {
    var currentRelationShownUid: Long

    fun recentFollowRelationUserId(): Observable<Long>

    fun setCurrentRelationChangeUid(uid: Long)
}

/*
 * Keeps the uid whose follow relation is currently shown and rebroadcasts each uid passed to
 * setCurrentRelationChangeUid to subscribers on the main thread.
 */
package com.ss.android.ugc.user.follow.refactor

import com.ss.android.ugc.core.depend.user.IFollowRelationManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class FollowRelationManager : IFollowRelationManager{
    override var currentRelationShownUid: Long = 0
    /**
     * Replays the last uid to each new subscriber.
     */
    private val recentRelationSubject = BehaviorSubject.create<Long>()

    override fun recentFollowRelationUserId(): Observable<Long> {
        return recentRelationSubject.observeOn(AndroidSchedulers.mainThread())
    }

    override fun setCurrentRelationChangeUid(uid: Long) {
        recentRelationSubject.onNext(uid)
    }
}

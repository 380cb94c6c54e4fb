/*
 * Relays comment-count and like updates keyed by media id. Producers push into the subjects the
 * two getters expose. Consumers subscribe per media item and receive only the events whose id
 * matches.
 */
package com.ss.android.ugc.live.follow.model

import android.util.Pair
import com.ss.android.ugc.core.model.media.DetailAction
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class FollowVideoEventHub {

    private val commentNumberSubject = BehaviorSubject.create<Pair<Long, Int>>()
    private val likeSubject = BehaviorSubject.create<DetailAction>()

    fun getCommentNumberObservable(): BehaviorSubject<Pair<Long, Int>> {
        return commentNumberSubject
    }

    fun getLikeObservable(): BehaviorSubject<DetailAction> {
        return likeSubject
    }

    /**
     * The subject is a BehaviorSubject, so a new subscriber first gets the latest pair if its id
     * matches. For example, after (42, 7) is pushed, subscribeComment(42) emits 7 at once and
     * subscribeComment(43) emits nothing.
     */
    fun subscribeComment(mediaId: Long): Observable<Int> {
        return commentNumberSubject.filter {
            it.first != null && mediaId == it.first
        }.map { it.second }
    }

    fun subscribeLike(mediaId: Long): Observable<DetailAction> {
        return likeSubject.filter {
            mediaId == it.id
        }
    }
}

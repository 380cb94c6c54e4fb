/*
 * Relays unfollow requests as a hot stream. Each unfollow call pushes its Long only to subscribers
 * present at that moment, because a PublishSubject replays nothing. hide() keeps observers from
 * casting it back and emitting into it.
 */
package com.ss.android.ugc.live.follow.viewmodel

import com.ss.android.ugc.core.rxutils.RxViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class FollowOperationViewModel : RxViewModel() {

  private val unfollowSubject: Subject<Long> = PublishSubject.create()

  fun getUnfollowObservable(): Observable<Long> {
    return unfollowSubject.hide()
  }

  fun unfollow(followObject: Long) {
    unfollowSubject.onNext(followObject)
  }

}

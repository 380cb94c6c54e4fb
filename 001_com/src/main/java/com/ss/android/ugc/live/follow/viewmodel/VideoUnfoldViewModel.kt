/*
 * Publishes a feed item for unfolding only when its foldList is non-null and non-empty. Clicks on
 * other items are ignored. Subscribers read the items through the hidden unfoldObservable.
 */
package com.ss.android.ugc.live.follow.viewmodel

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.rxutils.RxViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class VideoUnfoldViewModel : RxViewModel() {

  private val unfoldSubject: Subject<FeedItem> = PublishSubject.create()

  val unfoldObservable: Observable<FeedItem>
    get() = unfoldSubject.hide()

  fun clickUnfold(item: FeedItem) {
    val fold = item.foldList
    if (fold != null && !fold.isEmpty()) {
      unfoldSubject.onNext(item)
    }
  }

}

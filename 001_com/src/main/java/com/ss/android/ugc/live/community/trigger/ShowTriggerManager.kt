/*
 * Implements the show trigger with RxJava subjects. startRecordShowTime starts a five-second timer
 * that emits true on showTimeCompleteSubject, and a new start or clearRecordShowTime cancels a
 * pending timer. recordClickInfo stores a click, and checkAndStartClickTrigger pushes it to
 * clickSubject, then clears it. The match methods map each emitted pair to whether it equals the
 * given values.
 */
package com.ss.android.ugc.live.community.trigger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ShowTriggerManager : ShowTrigger {

    private val disposables = CompositeDisposable()
    @JvmField
    val showTimeCompleteSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val showPositionSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    private val clickSubject: PublishSubject<Pair<Long, String>> = PublishSubject.create()
    /**
     * Zero id with empty tab means no pending click, which checkAndStartClickTrigger ignores.
     */
    private var clickMediaId = 0L
    private var clickTab: String = ""

    override fun checkShowTrigger(): Observable<Boolean> {
        return showTimeCompleteSubject
    }

    override fun clearRecordShowTime() {
        disposables.clear()
    }

    override fun resetClickInfo() {
        clickMediaId = 0L
        clickTab = ""
    }

    override fun checkAndStartClickTrigger() {
        // A recorded click is emitted at most once, since it is reset right after.
        if (clickMediaId > 0L && clickTab.isNotEmpty()) {
            clickSubject.onNext(Pair(clickMediaId, clickTab))
            resetClickInfo()
        }
    }

    override fun startRecordShowTime() {
        // Cancels any earlier timer so only one countdown runs.
        clearRecordShowTime()
        disposables.add(Observable.just(1)
                .delay(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t -> showTimeCompleteSubject.onNext(true) }, ErrorIgnoringConsumer))
    }

    override fun recordClickInfo(mediaId: Long, tab: String) {
        clickMediaId = mediaId
        clickTab = tab
    }

    override fun matchClickCondition(mediaId: Long, tab: String): Observable<Boolean> {
        // The subject is hot, so only pairs emitted after subscribing are seen.
        return clickSubject.map(ClickConditionPredicate(mediaId, tab))
    }

    override fun matchShowCondition(position: Int, tab: String): Observable<Boolean> {
        return showPositionSubject.map(ShowConditionPredicate(position, tab))
    }

    override fun startShowTrigger(position: Int, tab: String) {
        showPositionSubject.onNext(Pair(position, tab))
    }
}

/*
 * Links the realtime message listener with the page screens through two publish subjects. One
 * carries message-scene pairs and the other carries the current page tab. Values are pushed to
 * whoever is subscribed at that moment and are not replayed to later subscribers.
 */
package com.ss.android.ugc.live.notice.realtimemsg

import android.util.Pair
import com.ss.android.ugc.core.depend.notice.IRealtimeToastService
import com.ss.android.ugc.core.notice.RealtimeMsgModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RealtimeToastServiceImpl : IRealtimeToastService {

    /**
     * Each pair holds a message and one scene taken from its comma-separated scene list.
     */
    private val realtimeMsgSubject = PublishSubject.create<Pair<RealtimeMsgModel, String>>()
    private val curPageTabSubject = PublishSubject.create<String>()

    override fun observerCurPageTab(): Observable<String> = curPageTabSubject

    override fun observerRealtimeMsg(): Observable<Pair<RealtimeMsgModel, String>> = realtimeMsgSubject

    /**
     * RealtimeMsgListener subscribes to this stream and may show a toast for each value sent here.
     */
    override fun sendCurrentPageTab(curPageTab: String) {
        curPageTabSubject.onNext(curPageTab)
    }

    override fun sendRealtimeMsg(pair: Pair<RealtimeMsgModel, String>) {
        realtimeMsgSubject.onNext(pair)
    }
}

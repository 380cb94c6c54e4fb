/*
 * Takes a Long id, emits one Unit for it on the io scheduler, and turns that response back into
 * the same id. convertValActual returns the key it was given, so a request for id 42 yields 42.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.c.a_2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OriginRevealModel @Inject constructor() : a_2<Unit, Long, Long, Unit>() {

    /**
     * Returns Unit for any id.
     */
    override fun convertKeyActual(req: Long) {}

    override fun requestActual(key: Long): Observable<Unit> {
        return reveal(key)
    }

    protected fun reveal(id: Long): Observable<Unit> {
        return Observable.just(Unit)
            .subscribeOn(Schedulers.io())
    }

    override fun convertValActual(key: Long, resp: Unit): Long {
        return key
    }
}

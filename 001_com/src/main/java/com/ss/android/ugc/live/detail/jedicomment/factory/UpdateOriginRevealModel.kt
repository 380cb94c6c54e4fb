/*
 * Answers an UpdateOriginRevealParams request with one Unit. requestActual forwards to
 * updateOriginReveal, which emits Unit on the io scheduler and then completes.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.c.g
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UpdateOriginRevealModel @Inject constructor() : g<UpdateOriginRevealParams, Unit>() {

    override fun requestActual(req: UpdateOriginRevealParams): Observable<Unit> {
        return updateOriginReveal(req)
    }

    protected fun updateOriginReveal(req: UpdateOriginRevealParams): Observable<Unit> {
        return Observable.just(Unit).subscribeOn(Schedulers.io())
    }

}

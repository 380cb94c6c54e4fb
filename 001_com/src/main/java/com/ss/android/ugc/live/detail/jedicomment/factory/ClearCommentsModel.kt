/*
 * Calls no API. It emits one Unit on the IO scheduler, then reports the given list of ints as the
 * fetched value under a single Unit key.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClearCommentsModel @Inject constructor() : AbstractFetcher<Unit, List<Int>, List<Int>, Unit>() {
    protected fun clearComments(params: List<Int>): Observable<Unit> {
        return Observable.just(Unit).subscribeOn(Schedulers.io())
    }

    override fun convertKeyActual(param: List<Int>) = Unit

    override fun convertValActual(param: List<Int>, value: Unit): List<Int> {
        return param
    }

    override fun requestActual(param: List<Int>) = clearComments(param)
}

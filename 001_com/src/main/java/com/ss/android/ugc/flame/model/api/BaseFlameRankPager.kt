/*
 * Base paging loader for flame rank lists that carries a server-given offset from one page to the
 * next. Subclasses build the request. The base resets the offset on the first page, stores the
 * next offset from each response, calls a subclass hook, and then delivers the data and extra on
 * the main thread.
 */
package com.ss.android.ugc.flame.model.api

import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseFlameRankPager : ObservableLoader<FlameRankStruct> {
    companion object {
        val REQUEST_COUNT = 10L
    }

    /**
     * Writable only from subclasses.
     */
    var uid = ""
        protected set
    var offset = 0L

    internal fun resetState() {
        offset = 0
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<MutableList<FlameRankStruct>, Extra>> {
        if (initial) {
            resetState()
        }
        return createReqeust(initial).doOnNext {
            // the next page starts at the offset returned by the server
            offset = it?.extra?.nextOffset ?: 0
            doOnNextFun(it, initial)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { Pair(it.data, it.extra) }
    }

    /**
     * Hook run for each response before the switch to the main thread; the default does nothing.
     */
    open fun doOnNextFun(response: Response<MutableList<FlameRankStruct>>?, initial: Boolean) {

    }

    abstract fun createReqeust(initial: Boolean): Observable<Response<MutableList<FlameRankStruct>>>
}

/*
 * Contract for preloading data keyed by any context object, with a lookup that may give null and a
 * way to cancel.
 */
package com.ss.android.ugc.live.preload

import io.reactivex.Observable
import io.reactivex.Scheduler

interface DataPreloader {
    fun cancelPreload(context: Any)

    fun <T> getPreloadData(context: Any): Observable<T>?

    fun <T> preload(context: Any, observable: Observable<T>, scheduler: Scheduler)
}

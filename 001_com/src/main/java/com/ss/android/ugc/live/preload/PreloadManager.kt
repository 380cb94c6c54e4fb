/*
 * Caches one preload per key. preload subscribes to the source on the given scheduler and feeds
 * its values into a BehaviorSubject stored in map. getPreloadData hands that subject out once, and
 * cancelPreload disposes the pending subscription. The subscription's callbacks clear the map
 * entries on error or dispose.
 */
package com.ss.android.ugc.live.preload

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class PreloadManager : DataPreloader {
    @JvmField
    val map = mutableMapOf<Any, Observable<Any>>()
    @JvmField
    val disposeMap = mutableMapOf<Any, Disposable>()

    @Synchronized
    override fun cancelPreload(context: Any) {
        disposeMap.remove(context)?.dispose()
    }

    @Synchronized
    override fun <T> getPreloadData(context: Any): Observable<T>? {
        // Removing the entry makes each preload consumable once. Because the subject replays its
        // latest item, take(1) yields that item or the next one.
        return map.remove(context)?.map { it as T }?.take(1)
    }

    @Synchronized
    override fun <T> preload(context: Any, observable: Observable<T>, scheduler: Scheduler) {
        // A key that is already preloading is ignored, so the first source stays until it is
        // consumed or cleared.
        if (map.get(context) == null) {
            val subject = BehaviorSubject.create<Any>()
            map[context] = subject
            val disposable = observable.observeOn(scheduler)
                    .doOnDispose {
                        disposeMap.remove(context)
                        map.remove(context)
                    }.subscribe({
                        subject.onNext(it as Any)
                        // Once a value arrives, the disposable is dropped, so cancelPreload no
                        // longer stops the stream while the subject stays readable.
                        disposeMap.remove(context)
                    }, {
                        map.remove(context)
                        disposeMap.remove(context)
                    })
            disposeMap[context] = disposable
        }
    }
}

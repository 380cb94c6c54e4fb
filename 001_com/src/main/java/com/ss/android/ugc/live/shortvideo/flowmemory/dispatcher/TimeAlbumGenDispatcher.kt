/*
 * Process-wide broadcaster that passes one list of time-album models to every registered callback.
 * Callbacks are stored as keys of a concurrent map with a shared placeholder value, so registering
 * the same callback twice keeps one entry. Adding or removing callbacks while a dispatch runs does
 * not throw.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.dispatcher

import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel

import java.util.concurrent.ConcurrentHashMap

class TimeAlbumGenDispatcher {

    companion object {
        /**
         * This is a placeholder value; only the map keys matter.
         */
        private val DUMMY = Object()

        @JvmStatic
        fun inst(): TimeAlbumGenDispatcher {
            return SingletonHolder.HOLDER
        }
    }

    private val observers = ConcurrentHashMap<ITimeAlbumGenCallback, Any>(2)

    fun registerInfoObserver(timeAlbumGenerate: ITimeAlbumGenCallback?) {
        // Null callbacks are ignored.
        if (timeAlbumGenerate != null) {
            observers[timeAlbumGenerate] = DUMMY
        }
    }

    fun removeInfoObserver(timeAlbumGenerate: ITimeAlbumGenCallback) {
        observers.remove(timeAlbumGenerate)
    }

    fun disPatchToolPlayInfo(timeAlbumModels: List<FlowMemoryModel>) {
        // Callbacks run on the caller's thread, in no guaranteed order.
        for (entry in observers.entries) {
            entry.key.finishBuild(timeAlbumModels)
        }
    }

    private object SingletonHolder {
        val HOLDER = TimeAlbumGenDispatcher()
    }


}

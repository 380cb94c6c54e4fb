/*
 * Observes a Lifecycle and writes one debug log line for each create, start, resume, pause, stop
 * and destroy event, tagged with the feed data key so each feed's lifecycle can be traced in the
 * logs. It keeps no state and changes nothing, so registering or removing it affects only logging.
 */
package com.ss.android.ugc.live.feed.adapter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.model.feed.FeedDataKey

class FeedLifeCycleLog constructor(val feedDataKey: FeedDataKey) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ALog.d("RxCacheDataSource", "onCreate: $feedDataKey")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ALog.d("RxCacheDataSource", "onDestroy: $feedDataKey")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        ALog.d("RxCacheDataSource", "onPause: $feedDataKey")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        ALog.d("RxCacheDataSource", "onResume: $feedDataKey")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        ALog.d("RxCacheDataSource", "onStart: $feedDataKey")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ALog.d("RxCacheDataSource", "onStop: $feedDataKey")
    }
}

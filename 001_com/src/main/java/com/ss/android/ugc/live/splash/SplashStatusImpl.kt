/*
 * Tracks splash progress as integer events on a replay subject, plus a boolean for the top-view
 * splash, both exposed through SplashService. Construction emits the initial state, and later
 * callSplashStart and callSplashEnd push new codes that any subscriber sees in order.
 */
package com.ss.android.ugc.live.splash

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.splash.SplashService
import io.reactivex.subjects.ReplaySubject

class SplashStatusImpl : SplashService {
    /**
     * A ReplaySubject replays every past value, so a late subscriber still receives 0 and any
     * later codes.
     */
    private val lifeCycleSubject: ReplaySubject<Int> = ReplaySubject.create()
    private val topViewStatusLiveData = MutableLiveData<Boolean>()

    override fun splashLifeCycleEvent(): ReplaySubject<Int> {
        return lifeCycleSubject
    }

    override fun topViewSplashStatus(): MutableLiveData<Boolean> {
        return topViewStatusLiveData
    }

    init {
        // 0: splash not started yet
        lifeCycleSubject.onNext(0)
        // postValue is delivered on the main thread later, so an immediate read of the LiveData
        // may still be null.
        topViewStatusLiveData.postValue(false)
    }

    override fun callSplashEnd() {
        // 2: splash finished
        lifeCycleSubject.onNext(2)
    }

    override fun callSplashStart(isFromColdStart: Boolean) {
        // 1: splash started
        lifeCycleSubject.onNext(1)
    }

    override fun currentSplashStatus(): Int {
        // Returns the most recent code, falling back to 0 if nothing has been emitted.
        return lifeCycleSubject.value ?: 0
    }
}

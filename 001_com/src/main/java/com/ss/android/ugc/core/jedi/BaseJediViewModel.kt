/*
 * Adds postDelayed to view models, which runs a block once after a delay.
 */
package com.ss.android.ugc.core.jedi

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseJediViewModel<S : State> : JediViewModel<S>() {
    fun postDelayed(delay: Long,
                    unit: TimeUnit = TimeUnit.MILLISECONDS,
                    block: () -> Unit): Disposable {
        // Observable.timer emits once, by default on RxJava's computation scheduler, so the block
        // runs a single time and not on the calling thread.
        val dis = Observable.timer(delay, unit).subscribe(TimerCallback(block))
        return disposeOnClear(dis)
    }
}

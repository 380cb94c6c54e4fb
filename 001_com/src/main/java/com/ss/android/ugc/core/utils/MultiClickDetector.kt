/*
 * Counts taps that follow each other within interval milliseconds and reports when the run ends.
 * clickActionAdd records a tap and starts a repeating timer. Each tick calls proxyMutlClickEnd
 * with the current count. When interval has passed since the last tap, isEnd is true, the listener
 * is told, and the count and timer are reset.
 */
package com.ss.android.ugc.core.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MultiClickDetector
@JvmOverloads constructor (open var interval:Long = 1000) {
    private var lastClickTime = 0L
    open var clickCount = 0L
    // Non-null only while the timer runs, which keeps startLooper from starting a second one.
    private var disposable: Disposable? = null
    var maxContinueClickTime: Int = DEFAULT_MAX_CLICK_TIME
    open var clickActionEnd: ClickActionEndListener? = null
    @JvmField
    var proxyMutlClickEnd: ClickActionEndListener = object : ClickActionEndListener {
        override fun clickActionEnd(endCount: Long, isEnd: Boolean) {
            clickActionEnd?.clickActionEnd(endCount, isEnd)
            if (isEnd) {
                resetRecordTimes()
                destoryLooperInner()
            }
        }
    }

    fun resetRecordTimes() {
        clickCount = 0
        lastClickTime = 0
    }

    fun destoryLooperInner() {
        disposable?.dispose()
        disposable = null
    }

    fun clickActionAdd(): Boolean {
        // startLooper runs before lastClickTime is set, so on the first tap it sees the zero
        // marker.
        if (isReasonableMutipleClick()) {
            startLooper()
            lastClickTime = System.currentTimeMillis()
            clickCount++
            return true
        }
        return false
    }


    private //定时调度执行
    fun startLooper() {
        if (disposable == null) {
            // Ticks start at once and repeat every interval divided by JUDGE_INTERVAL_MIN_DIV,
            // e.g. 1000 / 4.0 gives 250 ms. Results are observed on the computation scheduler, so
            // listeners are not called on the main thread.
            disposable = Observable.interval(0, (interval / JUDGE_INTERVAL_MIN_DIV).toLong(), TimeUnit.MILLISECONDS).observeOn(Schedulers.computation())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (!isReasonableMutipleClick()) {
                            proxyMutlClickEnd?.clickActionEnd(clickCount, true)
                        } else {
                            proxyMutlClickEnd?.clickActionEnd(clickCount, false)
                        }
                    })
        }
    }

    fun isReasonableMutipleClick(): Boolean {//认为是合理的点击 ，那就添加多击
        // Zero means no tap recorded yet, set at start and by resetRecordTimes.
        if (lastClickTime == 0L) {//第一次
            return true
        }
        if (System.currentTimeMillis() - lastClickTime >= interval) {
            if (clickCount > maxContinueClickTime) return false
            return false
        }
        return true
    }

    companion object {
        var DEFAULT_MAX_CLICK_TIME = 50
        var JUDGE_INTERVAL_MIN_DIV = 4.0f


    }


    interface ClickActionEndListener {
        fun clickActionEnd(endCount: Long, isEnd: Boolean)
    }
}

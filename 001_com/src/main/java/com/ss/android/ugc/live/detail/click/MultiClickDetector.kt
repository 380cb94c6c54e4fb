/*
 * Counts a run of clicks in which each click comes within interval milliseconds of the previous
 * one. clickActionAdd records a click and starts a polling timer. Each tick reports the current
 * count through ClickEndProxy, with isClickEnd true once interval has passed since the last click.
 * That end report zeroes the count and stops the timer, so the next click starts a new run. Timer
 * callbacks run on the computation scheduler, not the main thread.
 */
package com.ss.android.ugc.live.detail.click

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  检测连续多次点击事件
 */
class MultiClickDetector @JvmOverloads constructor(
        var interval: Long = 1000
) {

    // 点击结束回调
    var proxyMutlClickEnd : ClickEndProxy = ClickEndProxy()
    interface ClickEndListener {
        fun clickActionEnd(clickCount: Long,isClickEnd:Boolean)
    }
    inner class ClickEndProxy : ClickEndListener {
        override fun clickActionEnd(clickCount: Long,isClickEnd: Boolean) {
            clickActionEnd?.clickActionEnd(clickCount,isClickEnd)
            if (isClickEnd) {
                // Resetting sets lastClickTime back to 0 and disposing nulls the handle. Together
                // these let the next click be accepted and start a fresh timer.
                resetRecordTimes()
                destoryLooperInner() //End当前循环体,等待下次触发
            }
        }
    }
    private var looperDisposable:Disposable? = null
    var clickActionEnd: ClickEndListener? = null
    private var lastClickTime: Long=0L
    var clickCount : Long=0L
    var maxContinueClickTime : Int =DEFAULT_MAX_CLICK_TIME
    //初始化
    fun resetRecordTimes() {
        clickCount = 0
        lastClickTime = 0
    }

    fun destoryLooperInner(){
        looperDisposable?.dispose()
        looperDisposable=null
    }

    //触发点击是否合理 合理则记录
    // return true : 已记录 false:未记录
    fun clickActionAdd() : Boolean{
        // Suppose a click comes interval or more after the last one, before a tick has reset the
        // state. It is refused and the method returns false.
        if (isReasonableMutipleClick()) {
            startLooper() //循环体检测
            lastClickTime = System.currentTimeMillis()
            clickCount ++
            return true
        } else {
            return false
        }
    }

    //启动循环检测
    private fun startLooper(){
        if(looperDisposable==null){
            // The timer ticks at once, then every interval / 4 ms. The default 1000 gives 250 ms,
            // so the end of a run is reported within about a quarter interval.
            looperDisposable =  Observable.interval(0, (interval / JUDGE_INTERVAL_MIN_DIV).toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if(!isReasonableMutipleClick()) {
                            proxyMutlClickEnd.clickActionEnd(clickCount,true)
                        } else{
                            proxyMutlClickEnd.clickActionEnd(clickCount,false)
                        }
                    }
        }
    }

    /**
     * 连续点击判断逻辑
     * 上一次点击时间不为0 且已超过间隔时返回false
     * 否则返回true
     */
    fun isReasonableMutipleClick(): Boolean {
        // A lastClickTime of 0 means no click yet, so this returns true. With interval 1000 and a
        // last click at 5000, a check at 5999 returns true and one at 6000 returns false.
        return if (lastClickTime != 0L && System.currentTimeMillis() - lastClickTime >= interval) {
            if (clickCount > maxContinueClickTime) false else false
        } else {
            true
        }
    }

    companion object {
        val DEFAULT_MAX_CLICK_TIME = 50
        //循环检测周期 = interval / JUDGE_INTERVAL_MIN_DIV
        val JUDGE_INTERVAL_MIN_DIV = 4.0f
    }
}

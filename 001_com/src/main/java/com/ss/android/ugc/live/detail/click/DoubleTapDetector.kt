/*
 * Tells single taps from double taps by queuing copies of tap events and replaying them through a
 * main-looper Handler. onTap queues the copy and posts message 0. Message 0 either pairs the two
 * oldest taps as a double tap or schedules message 1 after DOUBLE_CLICK_INTERVAL. Message 1
 * confirms the oldest queued tap as a single tap.
 */
package com.ss.android.ugc.live.detail.click

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.ss.android.ugc.live.setting.SettingKeys2
import java.util.LinkedList

class DoubleTapDetector(val listener: GestureTapListener) : Handler.Callback {

    companion object {
        /**
         * Evaluated once, when the companion is first used; a setting value of 0 falls back to the
         * system double-tap timeout.
         */
        val DOUBLE_CLICK_INTERVAL =
            (if (SettingKeys2.DETAIL_DIG_INTERVAL.value != 0) SettingKeys2.DETAIL_DIG_INTERVAL.value else ViewConfiguration.getDoubleTapTimeout()).toLong()
    }

    //保存点击的MotionEvent和点击时的elapsedRealtime
    private val pendingTaps = LinkedList<Pair<MotionEvent, Long>>()
    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * Only cancels pending messages; taps already queued stay in pendingTaps.
     */
    fun clear() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun handleSingleTap(e: MotionEvent) {
        listener.onSingleTapConfirm(e)
    }

    private fun handleDoubleTap(e: MotionEvent) {
        listener.onDoubleTapConfirm(e)
    }

    /**
     * 接收点击事件，处理双击逻辑
     */
    fun onTap(e: MotionEvent) {
        // The event is copied with obtain so it stays readable after the caller's event is
        // recycled.
        pendingTaps.add(Pair(MotionEvent.obtain(e), SystemClock.elapsedRealtime()))
        handler.sendEmptyMessage(0)
    }

    // what: 0 表示新的点击，1 表示单击等待超时
    override fun handleMessage(msg: Message?): Boolean {
        if (msg == null || pendingTaps.isEmpty()) {
            return true
        }
        if (msg.what == 0 && pendingTaps.size == 1) {
            //作单击处理
            handler.sendEmptyMessageDelayed(1, DOUBLE_CLICK_INTERVAL)
        } else if (msg.what == 0 && pendingTaps.size >= 2) {
            // Example: with a 300 ms interval, taps at 1000 and 1200 differ by 200, so the first
            // is dropped, the second is delivered as a double tap, and the pending single-tap
            // timeout is cancelled.
            if (pendingTaps[1].second - pendingTaps[0].second <= DOUBLE_CLICK_INTERVAL) {
                pendingTaps.pollFirst()
                handleDoubleTap(pendingTaps.pollFirst().first)
                handler.removeMessages(1)
            } else {
                handler.sendEmptyMessageDelayed(1, DOUBLE_CLICK_INTERVAL)
            }
        } else if (msg.what == 1 && pendingTaps.size >= 1) {
            // Reached when no second tap cancelled the timeout, so the oldest tap is delivered as
            // a single tap.
            handleSingleTap(pendingTaps.pollFirst().first)
        }
        return true
    }
}

/*
 * Publishes the media player's current play position into currentTime while started, sampling it
 * on a CountDownTimer that runs until stopTimer cancels it. startTimer cancels any running timer
 * before making a new one, so repeated starts never stack.
 */
package com.ss.android.ugc.live.ad.detail.excitation.timer

import android.arch.lifecycle.MutableLiveData
import android.os.CountDownTimer
import com.ss.android.ugc.core.player.ListenableMediaPlayer

class ExcitationTimer(@JvmField val playManager: ListenableMediaPlayer) {
    var countDownTimer: CountDownTimer? = null
    val currentTime = MutableLiveData<Long>()

    companion object

    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        // Polls the player position every 5 ms; the huge duration keeps the timer from finishing
        countDownTimer = object :
                CountDownTimer(Int.MAX_VALUE.toLong(), 5L) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                // Positions of zero or below are skipped, so observers keep the last positive
                // value.
                if (playManager.curPlayTime > 0) {
                    currentTime.value = playManager.curPlayTime.toLong()
                }
            }
        }.apply { start() }
    }

}

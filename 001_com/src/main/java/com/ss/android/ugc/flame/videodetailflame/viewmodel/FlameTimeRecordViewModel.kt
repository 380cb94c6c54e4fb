/*
 * Drives a circular timer view and passes watch time to a FlameTimeRecord, which decides when a
 * gift can be opened. Elapsed milliseconds build up in a companion counter that every instance
 * shares, so progress carries over between view models. Each added span updates timeViewProgress
 * to a fraction from 0 to 1 of one 20-second round.
 */
package com.ss.android.ugc.flame.videodetailflame.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.videodetailflame.task.FlameTimeRecord
import java.util.concurrent.atomic.AtomicLong

class FlameTimeRecordViewModel(val flameTimeRecord: FlameTimeRecord) : RxViewModel() {
    val timeViewProgress = MutableLiveData<Float>()

    companion object {
        var CIRCLE_ONE_ROUND_TIME: Long = 20 * 1000 //时间view转圈时间

        @JvmField
        val currentSec = AtomicLong(0)
    }

    init {
        // A new instance starts from the shared counter, so the ring shows where the previous one
        // stopped.
        timeViewProgress.value = kotlin.math.min(1f, currentSec.get() * 1f / CIRCLE_ONE_ROUND_TIME)
    }


    fun startNextTaskRecord() {

        flameTimeRecord.resetTimeRecord()
    }

    fun setFlameTaskDuration(dur: Long) = flameTimeRecord.setTargetTaskDuration(dur)

    fun canAddTimeDur(media: Media?): Boolean {
        val canVideoAddTime = flameTimeRecord.canVideoAddTime(media)
        // Time counts only when the record allows it and the viewer is not the media's author; a
        // missing current id is compared as an empty string.
        if (canVideoAddTime && GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId() ?: "" != media?.author?.encryptedId) {
            return true
        }
        return false
    }

    fun addTimeAndReturn(media: Media?, ms: Long): Boolean {
        if (!canAddTimeDur(media)) {
            // Even when no time is added, the caller still learns whether a gift can be opened.
            return flameTimeRecord.canOpenGift()
        }
        currentSec.addAndGet(ms)
        // Passing one round resets the counter to 0: 19500 + 1000 = 20500 becomes 0, and the extra
        // 500 ms is dropped.
        if (currentSec.get() > CIRCLE_ONE_ROUND_TIME) {
            currentSec.set(0)
        }
        timeViewProgress.value = kotlin.math.min(1f, currentSec.get() * 1f / CIRCLE_ONE_ROUND_TIME)

        val canOpenGift = flameTimeRecord.addSecondTimeReturnGetResult(media, ms)
        return canOpenGift
    }
}

/*
 * Accumulates watch time toward a target duration that unlocks a gift. One shared instance keeps a
 * global total and a total for each media; an added slice counts only while that media's total is
 * below its video length, which caps the credit per video. canOpenGift compares the global total
 * with the target set by setTargetTaskDuration.
 */
package com.ss.android.ugc.flame.videodetailflame.task

import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.model.media.Media
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

public class FlameTimeRecord private constructor() {

    //记录每个视频已累计的时长
    public var mediaTimeRecordMap = ConcurrentHashMap<Long, Long>()
    public var timeRecorder = AtomicLong(0)

    /**
     * Zero by default, so canOpenGift is true until a target is set.
     */
    @Volatile
    public var targetTimeDuration = 0L

    public companion object {
        @JvmField
        public var TIME_RECORD_ADD_INTERVAL: Long = 10

        public var flameTimeRecord: FlameTimeRecord? = null

        @JvmStatic
        @Synchronized
        public fun newInstance(): FlameTimeRecord {
            if (flameTimeRecord ==null){
                flameTimeRecord = FlameTimeRecord()
            }
            return flameTimeRecord!!
        }


        public val DurRecordTime =
            PreferenceItem("flame_record_look_video_time_property", 0L)

    }


    public fun canOpenGift(): Boolean{
        return timeRecorder.get() >= targetTimeDuration
    }


    public fun resetTimeRecord(){
        // Clears the global counter and the DurRecordTime preference; per-media totals in
        // mediaTimeRecordMap are kept.
        timeRecorder = AtomicLong(0)
        DurRecordTime.value = 0L
    }


    public  fun setTargetTaskDuration(timeDur:Long){
        targetTimeDuration = timeDur
    }

    //判断该视频已累计的时长是否小于视频时长
    public fun canVideoAddTime(media:Media?): Boolean{
        if (media == null) return false
        val mediaRecord = mediaTimeRecordMap[media.id] ?: 0
        // Duration times 1000 gives the cap, e.g. 15.5 gives 15500; without a videoModel the cap
        // is 20000.
        val mediaDur =  media.videoModel?.let {
            (it.duration * 1000).toLong()
        }?:20000.toLong()
        return  mediaRecord < mediaDur
    }

    public fun addSecondTimeReturnGetResult(media: Media?,ms:Long):Boolean{
        if (media!=null){
            if(canVideoAddTime(media)) {
                timeRecorder.addAndGet(ms)
                // The cap is checked before adding, so the last slice can pass it: total 19995
                // plus 10 becomes 20005.
                mediaTimeRecordMap[media.id] = (mediaTimeRecordMap[media.id] ?: 0) + ms
            }
        }
        // Reports the gift state even when a null media or a full video added nothing.
        return canOpenGift()
    }
}

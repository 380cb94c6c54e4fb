/*
 * Keeps day-scoped lottery-egg statistics: IDs of skipped and viewed lottery items, and the detail
 * page's video watch time. All three are loaded from one shared-preferences file in init and
 * written back whole after each change. Watch time is a map of start to end timestamps.
 * onDetailResume and onDetailPause bracket each session, and getSecsVideoWatched adds any open
 * session to the stored ones. Readers prune entries whose date is not today before counting.
 */
package com.ss.android.ugc.live.detail.click

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.model.Lottery
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.thread.GlobalThreadPools
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TimeZone

object LotteryEggTracker {
    val LOTTERY_EGG_SP_PREFIX: String = "lottery_egg_"

    val KEY_SKIPPED : String = "lottery_egg_skipped"
    val KEY_VIEWED : String = "lottery_egg_viewed"
    val KEY_VIDEO_WATCHED : String = "video_watched"

    private val defaultWatchTime = 0L
    private val skippedIds = Collections.synchronizedSet(HashSet<String>())
    private val viewedIds = Collections.synchronizedSet(HashSet<String>())
    /**
     * Keys are session start times and values end times in epoch milliseconds; they are persisted
     * as "start_end" strings.
     */
    private val watchTimeByStart = Collections.synchronizedMap(HashMap<Long, Long>())

    /**
     * Fixed offset used by getDateString for day comparisons, independent of the device time zone.
     */
    private var timeZoneHours = 8
    /**
     * A value of -1 means no detail session is currently open.
     */
    private var detailResumeTime : Long = -1

    init {
        val context = ResourceUtils.getContext()
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val helper = SharedPrefHelper.from(applicationContext, LOTTERY_EGG_SP_PREFIX)
            helper.getStringSet(KEY_SKIPPED, HashSet<String>()).forEach { skippedIds.add(it) }
            helper.getStringSet(KEY_VIEWED, HashSet<String>()).forEach { viewedIds.add(it) }
            helper.getStringSet(KEY_VIDEO_WATCHED, HashSet<String>()).forEach {
                // Entries that do not split into exactly two numbers are skipped.
                val split = it.split("_")
                if (split.size == 2) {
                    try {
                        watchTimeByStart.put(split[0].toLong(), split[1].toLong())
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    fun onDetailResume() {
        detailResumeTime = System.currentTimeMillis()
    }

    fun getSkippedItemCount(): Int {
        try {
            // Pruning first means the count covers only IDs dated today.
            removeNonTodayIds(skippedIds)
        } catch (ignored: Exception) {
        }
        return skippedIds.size
    }

    fun getViewedItemCount(): Int {
        try {
            removeNonTodayIds(viewedIds)
        } catch (ignored: Exception) {

        }
        return viewedIds.size
    }

    fun todayDateString(): String = getDateString(System.currentTimeMillis())

    fun getSecsVideoWatched(): Long {
        val now = System.currentTimeMillis()
        val timeZone = TimeZone.getDefault()
        // Local midnight from the raw offset: with an offset of 8 h and 04:00 local time, (offset
        // + now) % day is 4 h, so todayStart is now minus 4 h.
        val todayStart = now - (timeZone.rawOffset + now) % DateUtils.DAY_IN_MILLIS
        val todayVideoWatchedMills = if (detailResumeTime > 0) {
            val todayWatchedVideoMills = getTodayVideoWatchMills()
            // An open session that began before midnight only counts from midnight.
            val startTime = if (detailResumeTime < todayStart) todayStart else detailResumeTime
            val delta = now - startTime
            todayWatchedVideoMills + delta
        } else {
            getTodayVideoWatchMills()
        }
        // Integer division truncates, so 2,999 ms yields 2 seconds.
        return todayVideoWatchedMills / 1000
    }

    fun getTodayVideoWatchMills(): Long {
        var durationMills: Long = 0
        try {
            val todayWatchTimes = hashMapOf<Long, Long>()
            // Works on a copy so pruning never removes entries from the shared map.
            todayWatchTimes.putAll(watchTimeByStart)

            removeNonTodayWatchTimes(todayWatchTimes)
            todayWatchTimes.keys.forEach {
                val end = todayWatchTimes[it]!!
                // Intervals whose end does not exceed their start add nothing.
                durationMills += if (it < end) (end - it) else 0L
            }
        } catch (e: Exception) {
        }
        return durationMills
    }

    fun onDetailPause() {
        val lastResumeTime = detailResumeTime
        val now = System.currentTimeMillis()
        // Cleared before recording, so later reads add no open session.
        detailResumeTime = -1
        if (lastResumeTime < now) {
            val timeZone = TimeZone.getDefault()
            val todayStart = now - (timeZone.rawOffset + now) % DateUtils.DAY_IN_MILLIS
            val start = if (lastResumeTime < todayStart) todayStart else lastResumeTime
            // A session with the same start time replaces the earlier entry.
            watchTimeByStart.put(start, now)
            ResourceUtils.getContext()?.applicationContext?.run {
                // The setting decides whether the write runs on the CPU pool or synchronously on
                // the calling thread.
                if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.value.lotteryOnPause) {
                    GlobalThreadPools.cpu().submit(SaveWatchedTask(this))
                }else{
                    saveVideoWatchedSP(this)
                }
            }
        }
    }

    private fun removeNonTodayWatchTimes(todayWatchedVideoMills: MutableMap<Long, Long>) {
        val iterator = todayWatchedVideoMills.keys.iterator()
        while (iterator.hasNext()) {
            val start = iterator.next()
            val end = todayWatchedVideoMills[start]!!
            // Entries whose start is after their end are dropped.
            if (start > end) {
                iterator.remove()
                continue
            }
            // A session is kept only if its end falls on today's date.
            val dateString = getDateString(end)
            if (!TextUtils.equals(dateString, todayDateString())) {
                iterator.remove()
            }
        }
    }

    private fun removeNonTodayIds(ids: MutableSet<String>) {
        val iterator = ids.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // IDs must have the form "x_timestamp" with a millisecond timestamp; any other shape,
            // or a non-numeric timestamp, removes the entry.
            val split = next.split("_")
            if (split.size == 2) {
                val dateString: String?
                val watchTime = try {
                    split[1].toLong()
                } catch (e: Exception) {
                    iterator.remove()
                    continue
                }
                dateString = getDateString(watchTime)
                if (!TextUtils.equals(todayDateString(), dateString)) {
                    iterator.remove()
                }
            } else {
                iterator.remove()
            }
        }
    }

    fun getDateString(watchTime: Long): String {
        return try {
            // On failure the fixed fallback string never equals today's date, so affected entries
            // get pruned.
            TimeFormatUtils2.calculateDateString(watchTime, timeZoneHours)
        } catch (e: Exception) {
            "0000-00-00"
        }
    }

    fun storeSkippedItem(item: Lottery?) {
        // Items whose lottery action already happened are not recorded as skipped.
        if (item != null && !item.isLotteryActionHappened) {
            val context = ResourceUtils.getContext()
            val applicationContext = context?.applicationContext
            val id = item.mixId
            skippedIds.add(id)

            if (applicationContext != null) {
                try {
                    // The whole set is rewritten on each call; write failures leave the in-memory
                    // set updated.
                    SharedPrefHelper.from(applicationContext, LOTTERY_EGG_SP_PREFIX)
                            .putEnd(KEY_SKIPPED, skippedIds)
                } catch (ignored: Exception) {
                    //ignored
                }
            }
        }
    }

    fun storeViewedItem(item: Lottery?) {
        if (item != null) {
            val context = ResourceUtils.getContext()
            val applicationContext = context?.applicationContext
            viewedIds.add(item.mixId)
            if (applicationContext != null) {
                try {
                    SharedPrefHelper.from(applicationContext, LOTTERY_EGG_SP_PREFIX)
                            .putEnd(KEY_VIEWED, viewedIds)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    private class SaveWatchedTask(val context : Context) : Runnable {
        override fun run() {
            saveVideoWatchedSP(context)
        }

    }

    fun saveVideoWatchedSP(context: Context) {
        try {
            val watchTimes = HashSet<String>()
            // Uses the same "start_end" form that init parses back.
            watchTimeByStart.keys.forEach { watchTimes.add("${it}_${watchTimeByStart[it]}") }
            SharedPrefHelper.from(context, LOTTERY_EGG_SP_PREFIX)
                .putEnd(KEY_VIDEO_WATCHED, watchTimes)
        } catch (e: Exception){
        }
    }

}

/*
 * Holds quality-statistics settings that Gson reads from the JSON keys named in each
 * SerializedName. Because every parameter has a default, Kotlin emits a no-argument constructor.
 * Keys missing from the JSON therefore keep these defaults instead of being left null or zero. The
 * flags switch overall, timing and error statistics, and the blacklists hold names excluded from
 * each kind.
 */
package com.ss.android.ugc.live.qualitystat.config

import com.google.gson.annotations.SerializedName

data class QualityStatConfig constructor(@SerializedName("enable") val enable: Boolean = false,
                                         @SerializedName("timing_stat_enable") val timingStatEnable: Boolean = false,
                                         @SerializedName("error_stat_enable") val errorStatEnable: Boolean = false,
                                         @SerializedName("flush_duration") val flushDuration: Int = 600000,//事件的flush时长
                                         @SerializedName("min_stat_duration") val minStatDuration: Int = 100,//统计区间的最短时长
                                         @SerializedName("max_stat_duration") val maxStatDuration: Int = 100000,//统计区间的最长时长
                                         @SerializedName("max_timeline_size") val maxTimelineSize: Int = 1000,//最大事件缓存数量
                                         @SerializedName("double_send") val reportToTEA: Boolean = false,
                                         @SerializedName("error_stat_interval") val errorStatInterval: Int = 3000,
                                         @SerializedName("start_event_interval")val startStatInterval: Int = 1000,
                                         @SerializedName("end_event_interval")val endStatInterval: Int = 1000,
                                         @SerializedName("error_stat_black_list") val errorStatBlackList: Set<String> = HashSet(),
                                         @SerializedName("timing_stat_black_list") val timingStatBlackList: Set<String> = HashSet())

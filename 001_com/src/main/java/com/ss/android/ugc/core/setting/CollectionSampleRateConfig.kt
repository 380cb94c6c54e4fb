package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

/**
 * 性能检测采样率
 */
data class CollectionSampleRateConfig(
    /**
     * 冷启动过程各阶段耗时的采样率
     */
    @SerializedName("launch_stage_detail") val launchStageDetailSampleRate: Int = 20,

    /**
     * 各组件内存占用的采样率
     */
    @SerializedName("memory_detail") val memoryDetailSampleRate: Int = 20,

    /**
     * 各组件磁盘占用的采样率
     */
    @SerializedName("disk_detail") val diskDetailSampleRate: Int = 20,

    /**
     * 手机系统信息的采样率
     */
    @SerializedName("device_info") val deviceInfoSampleRate: Int = 20
)

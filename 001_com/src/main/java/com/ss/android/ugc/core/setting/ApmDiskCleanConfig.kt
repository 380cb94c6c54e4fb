package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

/**
 * APM 磁盘清理配置
 */
data class ApmDiskCleanConfig(
        /**
         * 是否开启清理
         */
        @SerializedName("switch")
        val switch: Int = 0,
        @SerializedName("day_before")
        val dayBefore: Int = 3
)

package com.ss.android.ugc.core.lightblock

import com.google.gson.annotations.SerializedName

/**
 * 其他优化配置。
 * 配置 lottie 临时目录、popupwindow 开关
 * */

data class DetailOtherOptimize(
    @SerializedName("lottie_temp_dir")
    val lottieTempDir: Boolean = true,
    @SerializedName("duet_pop_window")
    val duetPopupWindow: Boolean = true
)

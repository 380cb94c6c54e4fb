/*
 * Gson model holding the flame sender count of an item.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName

class FlameSenderStats {
    /**
     * 一个视频或视频收到的秀礼物次数
     */
    @SerializedName("flame_sender_count")
    var flameSenderCount: Long = 0
}

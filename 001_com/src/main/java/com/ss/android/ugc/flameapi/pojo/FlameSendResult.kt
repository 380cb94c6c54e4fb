/*
 * Gson model of a send-flame response, bundling an optional popup, the sender's rank row, user and
 * item stats, a toast and a push payload.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.flameapi.model.FakePushStruct

class FlameSendResult {
    @SerializedName("popup")
    var popUp: FlamePopup? = null
    @SerializedName("user_rank")
    var userRank: FlameRankStruct? =null
    @SerializedName("user_stats")
    var userStats: FlameUserStats? = null
    @SerializedName("toast")
    var toast: String? = null
    /**
     * Stays false when the response omits is_first_send.
     */
    @SerializedName("is_first_send")
    var isFirstSend: Boolean = false
    @SerializedName("item_stats")
    var flameSendItemStats: FlameSenderStats ?= null
    // 此次操作请求中甩币生效的个数
    @SerializedName("flame_send_num")
    var flameSendNumReal: Long = 0
    @SerializedName("fake_push")
    var push: FakePushStruct? = null
}

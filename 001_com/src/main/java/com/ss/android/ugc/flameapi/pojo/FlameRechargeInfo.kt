/*
 * Gson model of the recharge state: flame and diamond balances, the diamond-to-flame ratio,
 * purchase options and a help link.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.flame.FlameInfoStruct

class FlameRechargeInfo {
    @SerializedName("flame")
    var flameCount: Long = 0
    @SerializedName("diamond_flame_ratio")
    var flameRatio: Long = 0
    @SerializedName("diamond")
    var diamond: Long = 0
    /**
     * Declared val, so only Gson's reflection sets it after construction.
     */
    @SerializedName("hide_recharge")
    val hideRecharge: Boolean = false
    @SerializedName("flame_get_info")
    var infoStruct: FlameInfoStruct? = null
    @SerializedName("flame_options")
    var flameSelectCount: List<FlameOption> = emptyList()
    @SerializedName("url")
    var questionUrl: String = ""
}

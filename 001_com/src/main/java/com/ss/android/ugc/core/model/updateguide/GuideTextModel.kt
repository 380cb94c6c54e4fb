/*
 * Gson-mapped text guide with content and schema; only a show value of exactly 1 allows display.
 */
package com.ss.android.ugc.core.model.updateguide

import com.google.gson.annotations.SerializedName

data class GuideTextModel(
    @SerializedName("show") val show: Int = 0,
    @SerializedName("content") val content: String = "",
    @SerializedName("schema") val schema: String = "") {

    /**
     * 数据是否可以使用
     */
    fun allowShow() = show == 1

}

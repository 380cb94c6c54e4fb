/*
 * Gson-mapped dialog guide data: title, content, confirm button text and its schema, shown only
 * when the show flag equals 1.
 */
package com.ss.android.ugc.core.model.updateguide

import com.google.gson.annotations.SerializedName

data class GuideDialogModel(
    @SerializedName("show") val show: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("confirm_btn") val confirmBtnText: String = "",
    @SerializedName("confirm_schema") val confirmSchema: String = "") {

    /**
     * 数据是否可以使用
     */
    fun allowShow() = show == 1

}

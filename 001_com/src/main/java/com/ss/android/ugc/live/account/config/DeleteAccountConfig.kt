/*
 * Gson-mapped delete-account setting; allowShow is true only when show is exactly 1.
 */
package com.ss.android.ugc.live.account.config

import com.google.gson.annotations.SerializedName

data class DeleteAccountConfig(
    @SerializedName("show")
    val show: Int = 0,
    @SerializedName("url")
    val url: String = ""
) {
    fun allowShow() = show == 1
}

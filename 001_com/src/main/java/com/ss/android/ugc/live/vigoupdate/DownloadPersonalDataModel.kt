/*
 * Carries the personal-data download switch and link, and only show equal to 1 allows showing it.
 */
package com.ss.android.ugc.live.vigoupdate

import com.google.gson.annotations.SerializedName

data class DownloadPersonalDataModel(
    @JvmField
    @SerializedName("show")
    val show: Int = 0,
    @SerializedName("url")
    val url: String = ""
) {

    fun allowShow(): Boolean {
        return show == 1
    }
}

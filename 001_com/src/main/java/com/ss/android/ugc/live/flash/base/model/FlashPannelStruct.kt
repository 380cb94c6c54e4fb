/*
 * Gson model holding a flash count and a URL; both default to zero and empty.
 */
package com.ss.android.ugc.live.flash.base.model

import com.google.gson.annotations.SerializedName

data class FlashPannelStruct(
        @SerializedName("flash_count")
        var flashCount: Int = 0,
        @SerializedName("url")
        var url: String = "")

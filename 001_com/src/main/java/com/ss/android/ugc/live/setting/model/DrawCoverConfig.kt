/*
 * Gson model saying, for each kind of stream, whether to use the first frame as the cover.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName

data class DrawCoverConfig(
        @SerializedName("diff_stream") val diffStream: Int = 0,
        @SerializedName("others") val others: Int = 0
) {
    /**
     * Only the value 1 means yes; the default 0 and any other value mean no.
     */
    fun isFirstStream(isDiffStream: Boolean): Boolean {
        return if (isDiffStream) diffStream == 1 else others == 1
    }
}

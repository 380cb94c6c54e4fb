/*
 * Gson model pairing a uri string with a url_list of strings, both empty by default.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.google.gson.annotations.SerializedName

class BottomTabBubbleImage {
    @SerializedName("uri")
    val uri = ""
    @SerializedName("url_list")
    val urlList: List<String> = ArrayList()
}

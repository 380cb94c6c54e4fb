/*
 * Gson wrapper for the tabs array, which starts as an empty list and keeps it when the key is
 * absent.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UgcTabRedHotConfig {
    @SerializedName("tabs")
    val tabs: List<TabRedDotShowTime> = ArrayList<TabRedDotShowTime>()
}

/*
 * Holds a dialog title and two alternative body texts, keyed hs_content and dy_content, read by
 * Gson.
 */
package com.ss.android.ugc.live.vcdgrant.config

import com.google.gson.annotations.SerializedName

data class VcdRelationDialogConfig(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("hs_content")
    val hsContent: String = "",
    @SerializedName("dy_content")
    val dyContent: String = ""
)

/*
 * Holds a dialog's title, body text and list of Protocol entries, mapped by Gson from JSON keys;
 * missing keys keep empty defaults.
 */
package com.ss.android.ugc.live.vcdgrant.config

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.Protocol

import java.util.ArrayList

data class VcdContentDialogConfig(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("protocol")
    val protocol: ArrayList<Protocol> = arrayListOf()
)

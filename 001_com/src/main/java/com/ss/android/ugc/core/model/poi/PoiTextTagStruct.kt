/*
 * Immutable text tag, read from JSON by Gson, pairing display text with a colour string.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName

data class PoiTextTagStruct(@SerializedName("tag_text") val tag: String, @SerializedName("color") val color: String)

/*
 * Gson-mapped description of a highlighted span in a text: start and end positions, the
 * highlighted text, one schema URL and an optional list of schema URLs.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class HighlightData(@SerializedName("start")
                             val start: Int,
                             @SerializedName("end")
                             val end: Int,
                             @SerializedName("schema_url")
                             val schemaUrl: String,
                             @SerializedName("schema_url_list")
                             val schemaList: List<String>?,
                             @SerializedName("highlight_text")
                             val highlightText: String)

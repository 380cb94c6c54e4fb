/*
 * Gson model for a titled list of SearchContent entries; content is declared non-null.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName

data class ClassifiedCardListStruct(
        @SerializedName("title") val title: String?,
        @SerializedName("content") val content: List<SearchContent>
)

/*
 * Gson model of the link-data reply; every field may be null and the helper reads only data.
 */
package com.ss.android.ugc.live.feed.ad.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ad.SSAd

data class LinkDataResponse(
    @SerializedName("data")
    val data: Map<String, SSAd>?,
    @SerializedName("code")
    val code: Long?,
    @SerializedName("message")
    val message: String?
)

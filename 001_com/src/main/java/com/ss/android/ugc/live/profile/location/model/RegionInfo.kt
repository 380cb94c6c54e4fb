/*
 * One node of a region tree read by Gson, where sub_region holds child nodes of the same shape, or
 * null.
 */
package com.ss.android.ugc.live.profile.location.model

import com.google.gson.annotations.SerializedName

class RegionInfo(@SerializedName("name") val name: String?,
                 @SerializedName("id") val id: Long,
                 @SerializedName("level") val level: String?,
                 @SerializedName("sub_region") val subRegion: MutableList<RegionInfo>?
)

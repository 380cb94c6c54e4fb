/*
 * Gson-mapped province rank entry holding a rank number, an icon and a name.
 */
package com.ss.android.ugc.core.model.flash

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * The annotations target the backing fields, and unlike the feed models these properties have no
 * defaults.
 */
data class FlashProvinceRankInfo(
    @field:SerializedName("flash_rank") val rank: Long,
    @field:SerializedName("icon") val icon: ImageModel,
    @field:SerializedName("name") val name: String
)

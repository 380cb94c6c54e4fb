/*
 * Pairs a recommended item's name with its image, as Gson reads both from one JSON object.
 */
package com.ss.android.ugc.core.model.poi

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class PoiRecommendStruct(
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: ImageModel
)

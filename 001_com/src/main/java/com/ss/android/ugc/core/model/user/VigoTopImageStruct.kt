/*
 * Gson model pairing a top image with a link read from the JSON key url.
 */
package com.ss.android.ugc.core.model.user

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class VigoTopImageStruct(@SerializedName("top_image") val topImage: ImageModel, @SerializedName("url") val schemaUrl: String)

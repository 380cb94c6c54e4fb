/*
 * Immutable Gson model of an honor verification: a display name, a scheme link and an icon image.
 */
package com.ss.android.ugc.core.model.user

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class HonorVerify(@SerializedName("name") val name: String, @SerializedName("scheme_url") val schemeUrl: String, @SerializedName("icon") val icon: ImageModel)

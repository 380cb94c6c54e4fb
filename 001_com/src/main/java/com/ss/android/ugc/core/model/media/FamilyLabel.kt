/*
 * Gson-mapped family label: an optional icon image, a display name and a URL.
 */
package com.ss.android.ugc.core.model.media

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class FamilyLabel(
    @SerializedName("icon")
    val icon: ImageModel?,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)

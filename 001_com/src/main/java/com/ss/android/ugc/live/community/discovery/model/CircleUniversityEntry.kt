/*
 * Holds a university entry parsed by Gson from the JSON keys title, description, icon and url.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * Only title is declared nullable.
 */
data class CircleUniversityEntry(@SerializedName("title") val title: String?,
                                 @SerializedName("description") val description: String,
                                 @SerializedName("icon") val icon: ImageModel,
                                 @SerializedName("url") val url: String)

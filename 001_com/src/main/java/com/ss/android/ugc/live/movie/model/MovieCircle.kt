/*
 * Movie circle record read by Gson. The JSON keys come from @SerializedName, so "description"
 * fills desc and "head_img" fills headImg.
 */
package com.ss.android.ugc.live.movie.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class MovieCircle(@SerializedName("id")
                       val id: Long,
                       @SerializedName("title")
                       val title: String,
                       @SerializedName("description")
                       val desc: String,
                       @SerializedName("avatar")
                       val avatar: ImageModel,
                       @SerializedName("head_img")
                       val headImg: ImageModel
)

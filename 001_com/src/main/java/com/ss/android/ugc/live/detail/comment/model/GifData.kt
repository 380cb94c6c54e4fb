/*
 * Gson model of one GIF entry; each SerializedName ties a property to its JSON key.
 */
package com.ss.android.ugc.live.detail.comment.model

import com.google.gson.annotations.SerializedName

data class GifData(@SerializedName("id") var id: String,
                   @SerializedName("url") var url: String,
                   @SerializedName("type") var type: String,
                   @SerializedName("width") var width: Int,
                   @SerializedName("height") var height: Int)

/*
 * Gson model of image metadata; SerializedName ties each property to its JSON key, for example
 * isGif to is_gif.
 */
package com.ss.android.ugc.live.detail.comment.model

import com.google.gson.annotations.SerializedName

data class ImageData(@SerializedName("uri") var uri: String,
                     @SerializedName("width") var width: Int,
                     @SerializedName("height") var height: Int,
                     @SerializedName("format") var format: String,
                     @SerializedName("is_gif") var isGif: Boolean)

/*
 * Gson payload describing one image for the album request. SerializedName maps the Kotlin names to
 * the JSON keys, for example time to image_time and hasFace to is_human_face. It mirrors
 * MediaInfoModel without urlPath and featureByte.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimeAlbumRequestModel (
        @SerializedName("id")
        val id: String,
        @SerializedName("score")
        val score: Double,
        @SerializedName("location")
        val location: MediaInfoModel.LocationStruct,
        @SerializedName("image_time")
        val time: Long,
        @SerializedName("is_human_face")
        // 是否有人脸
        val hasFace: Boolean,
        @SerializedName("image_tags")
        val tags: List<String>
): Serializable {
        companion object {
                private const val serialVersionUID: Long = 6817358179680149736
        }
}

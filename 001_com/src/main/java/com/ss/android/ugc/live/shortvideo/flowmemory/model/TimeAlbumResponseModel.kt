/*
 * Gson-mapped album description: its JSON keys differ from the Kotlin names, so the SerializedName
 * values must match the payload. For example, album_id fills id and subtitle fills time. coverId
 * and imageIds are string ids, while musicId is a Long.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimeAlbumResponseModel (
        @SerializedName("album_id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("cover_id")
        val coverId: String,
        @SerializedName("subtitle")
        val time: String,
        @SerializedName("music_id")
        val musicId: Long,
        @SerializedName("min_img_num")
        // 最少图片数量
        val minNum: Int,
        @SerializedName("image_ids")
        val imageIds: List<String>,
        @SerializedName("collection_id")
        val collectionId: String
): Serializable {
        companion object {
                private const val serialVersionUID: Long = 6817358179680149737
        }
}

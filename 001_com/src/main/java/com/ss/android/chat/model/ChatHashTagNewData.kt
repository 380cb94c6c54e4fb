/*
 * Gson-mapped hashtag share message carrying an id, title, video count, videos and schema URL. A
 * secondary constructor builds it from a HashTagMessageData and converts its top videos into
 * VideoModel entries.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.chat.HashTagMessageData
import com.ss.android.ugc.core.model.chat.TopVideoInfo
import com.ss.android.ugc.core.model.media.VideoModel

data class HashTagNewData(@SerializedName("hashtag_share_id")
                              val id: Long,
                              @SerializedName("hashtag_share_title")
                              val title: String?,
                              @SerializedName("hashtag_share_video_cnt")
                              val videoCnt: Long,
                              @SerializedName("hashtag_share_items")
                              val videos: List<VideoModel>?,
                              @SerializedName("hashtag_share_schema_url")
                              val schemaUrl: String = ""
) : Message2 {
    /**
     * schemaUrl is not passed here, so it takes the empty default.
     */
    constructor(data: HashTagMessageData) : this(data.id, data.title, data.videoCnt, TopVideoInfo.convertToVideo(data.topVideos))

    override fun getContent(): String {
        // For a title of "cats" the content is "[#cats]".
        return "[#$title]"
    }
}

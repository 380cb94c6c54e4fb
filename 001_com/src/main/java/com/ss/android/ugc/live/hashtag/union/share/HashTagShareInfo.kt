/*
 * Gson model of the share payload for one hashtag: id, title, video count, a list of videos and a
 * schema URL.
 */
package com.ss.android.ugc.live.hashtag.union.share

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.media.VideoModel

/**
 * Only schemaUrl has a default value; title and videos are nullable and may be absent.
 */
class HashTagShareInfo(
        @SerializedName("hashtag_share_id")
        val id: Long,
        @SerializedName("hashtag_share_title")
        val title: String?,
        @SerializedName("hashtag_share_video_cnt")
        val videoCnt: Long,
        @SerializedName("hashtag_share_items")
        val videos: List<VideoModel>?,
        @SerializedName("hashtag_share_schema_url")
        val schemaUrl: String = ""
)

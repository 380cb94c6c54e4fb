/*
 * Holds one recommended topic as parsed by Gson, with each property filled from the JSON key named
 * in its SerializedName.
 */
package com.ss.android.ugc.live.tools.talk

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.live.shortvideo.model.ImageModel

/**
 * The id comes both as a number and as a string; getTopicById takes a String id.
 */
data class RecommendTopicModel(

    @SerializedName("topic_id")
    val id: Long,

    @SerializedName("topic_id_str")
    val idStr: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("join_count")
    val joinCount: Long,

    @SerializedName("avatar_list")
    val avatarList: List<ImageModel>,

    @SerializedName("topic_image")
    val topicImage: ImageModel,

    @SerializedName("topic_type")
    val topicType: String
)

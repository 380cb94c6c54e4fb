/*
 * Mutable video chat topic model that fastjson and Gson both map, using the same key on every
 * property.
 */
package com.ss.android.ugc.core.model.media

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * A plain class whose properties all start initialized, so it has a no-argument constructor and a
 * property keeps its default when its key is absent.
 */
class VideoChatTopicInfo {
    @JSONField(name = "avatar_list")
    @SerializedName(value = "avatar_list")
    var avatar: List<ImageModel>? = null
    @JSONField(name = "join_count")
    @SerializedName(value = "join_count")
    var joinCount: Long = 0L

    @JSONField(name = "topic_image")
    @SerializedName(value = "topic_image")
    var topicImage: ImageModel? = null

    /**
     * The topic id comes both as a number under topic_id and as text under topic_id_str.
     */
    @JSONField(name = "topic_id")
    @SerializedName(value = "topic_id")
    var id: Long? = 0L

    @JSONField(name = "topic_id_str")
    @SerializedName(value = "topic_id_str")
    var idStr: String = ""

    @JSONField(name = "title")
    @SerializedName(value = "title")
    var title: String = ""

    @JSONField(name = "topic_type")
    @SerializedName(value = "topic_type")
    var topicType: String? = ""

}

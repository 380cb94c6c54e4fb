/*
 * Describes one circle debate topic as Gson reads it, each property bound to the JSON key in its
 * @SerializedName; every property has a default, so a key absent from the JSON leaves that default
 * in place.
 */
package com.ss.android.ugc.core.model.circle

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.User

data class CircleDebate @JvmOverloads constructor(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("id_string")
    val idStr: String = "",

    @SerializedName("topic_name")
    val name: String = "",

    @SerializedName("description")
    val desc: String = "",

    @SerializedName("participant_desc")
    val participantDesc: String = "",

    @SerializedName("discuss_desc")
    val discussDesc: String = "",

    @SerializedName("participant")
    val participants: List<User>? = null,

    @SerializedName("participant_avatar")
    val participantAvatars: List<ImageModel>? = null,

    @SerializedName("at_users")
    val atUsers: List<TextExtraStruct>? = null,

    @SerializedName("topic_imgs")
    val images: List<PicTextModel.SinglePicModel>? = null,

    @SerializedName("orders")
    val orders: List<CircleFeedOrder>? = null
)

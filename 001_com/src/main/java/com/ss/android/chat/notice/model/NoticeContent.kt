/*
 * Gson model for what a notice shows. Each field has a default, so absent JSON keys give empty
 * strings or null users and icon rather than failing.
 */
package com.ss.android.chat.notice.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.user.User

data class NoticeContent(
    @SerializedName("from_user_list") var fromUserList: List<User>? = null,
    @SerializedName("title") var title: String = "",
    @SerializedName("icon") var icon: ImageModel? = null,
    @SerializedName("text") var text: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("from_user") var fromUser: User? = null
)

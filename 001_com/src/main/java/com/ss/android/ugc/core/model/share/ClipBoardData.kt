package com.ss.android.ugc.core.model.share

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.user.User

/**
 * A share command recognised from the clipboard: what the command dialog shows (text, sharer,
 * picture, button) and where its button leads.
 */
data class ClipBoardData(
        @SerializedName("description") val description: String? = null,
        @SerializedName("from_user") val fromUser: User? = null,
        @SerializedName("pic_url_list") val picUrlList: String? = null,
        @SerializedName("button") val button: String? = null,
        @SerializedName("schema_url") val schemaUrl: String? = null,
        @SerializedName("share_command") val shareCommand: String? = null
)

/*
 * Gson model of a sender's nick name and avatar; both fields may be null.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class AccountInfo(
    @SerializedName("nick_name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: ImageModel?
) {
}

/*
 * Holds a conversation's short id and member user infos, read by Gson from conv_short_id and
 * conv_avatars.
 */
package com.ss.android.chat.info

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.chat.UserInfo

data class ChatConvInfo(
    @SerializedName("conv_short_id") val convShortId: Long,
    @SerializedName("conv_avatars") val memberInfos: List<UserInfo> = emptyList()
)

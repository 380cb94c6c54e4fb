/*
 * Gson response body mapping user_conv_info string keys to ConversationInfo entries.
 */
package com.ss.android.chat.info

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.chat.ConversationInfo

data class ChatUserConvResponse(
    @SerializedName("user_conv_info") val userInfoMap: Map<String, ConversationInfo>
)

/*
 * Gson-mapped group share message holding text, a group id and an optional ChatGroupConvInfo; its
 * content is always one fixed localized string, whatever the text says.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.chat.ChatGroupConvInfo
import com.ss.android.ugc.core.utils.ResourceUtils

/**
 * This Class is for groupShare! ！！
 * 群聊分享消息
 */
data class MessageGroupShareData(
  @SerializedName("text") val text: String?,
  @SerializedName("group_id") val groupId: Long,
  @SerializedName("data") val groupData: ChatGroupConvInfo?
) : Message2 {

  override fun getContent(): String {
    return ResourceUtils.getString(R.string.ch4)
  }

  /**
   * Casts to whatever T the caller expects; a mismatched T fails only where the result is used.
   */
  override fun <T : Message2> asData(): T {
    return Message2.DataCast.asData(this)
  }
}

/*
 * Gson model for one notice entry. Each field defaults to zero or null, so absent JSON keys keep
 * those values. Its groupId reads the same JSON key, group_id, as NoticeCell's id.
 */
package com.ss.android.chat.notice.model

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("extra_type") val extraType: Int = 0,
    @SerializedName("id") val id: Long = 0,
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("content") val content: NoticeContent? = null,
    //多类型合并的类型
    @SerializedName("group_id") val groupId: Int = 0,
    //同一个分组的id
    @SerializedName("sub_group_id") val subGroupId: Long = 0,
    @SerializedName("unread_count") val unreadCount: Int = 0
)

/*
 * Models one entry in a chat picker list: a person, a group conversation, or a plain title row.
 */
package com.ss.android.ugc.core.model.chat

import com.google.gson.annotations.SerializedName

data class ChatCollectItem(@SerializedName("") val entryType: Int,
                           @SerializedName("id") val id: Long,
                           @SerializedName("user_info") var userInfo: UserInfo? = null) {
    var type: Int = 0
    var title: String = ""
    @SerializedName("group_conv_info")
    var groupInfo: ChatGroupConvInfo? = null
        get() {
            // Each read of groupInfo writes this item's id into the group's sessionId, so the
            // group always reports the id of the item holding it.
            field?.sessionId = id
            return field
        }

    //是否已经在会话列表中
    var isSelected = false
        get() {
            userInfo?.let {
                // The flag turns true while userInfo says the user is already in; setting it false
                // has no effect until that changes.
                if (it.isAlreadyIn()) field = true
            }
            return field
        }

    /**
     * Builds a title row with entryType 0, id 0 and type 1.
     */
    constructor(text: String): this(0, 0) {
        title = text
        type = 1
    }

    companion object
}

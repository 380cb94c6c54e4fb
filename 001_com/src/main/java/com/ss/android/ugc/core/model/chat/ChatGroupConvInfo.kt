/*
 * Describes a group conversation, with its name, member count and member avatars.
 */
package com.ss.android.ugc.core.model.chat

import com.google.gson.annotations.SerializedName

data class ChatGroupConvInfo(@SerializedName("name") var name: String?,
                             @SerializedName("member_cnt") var memberCnt: String?,
                             @SerializedName("member_avatar_list") var memberList: List<UserInfo>?) {

    //群聊会话id
    var sessionId: Long = 0

    /**
     * Takes the encryptedId of the first four members at most and returns them sorted; a null or
     * empty member list gives null. For example, six members yield the ids of the first four,
     * sorted.
     */
    fun getSecIds(): List<String>? {
        return memberList?.let { memberList ->
            if (memberList.isNotEmpty()){
                val arr = arrayListOf<String>()
                for (member in memberList) {
                    arr.add(member.encryptedId)
                    if (arr.size >= 4) break
                }
                arr.sorted()
            } else {
                null
            }
        }
    }
}

/*
 * Gson-mapped group details. Besides its fields, it derives a short, sorted list of member
 * encrypted IDs from the avatar list.
 */
package com.ss.android.group.profile.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.chat.UserInfo

data class GroupInfo(
        @SerializedName("group_name")
        val groupName: String,
        @SerializedName("group_noice")
        val notice: String,
        @SerializedName("top_members")
        var topMembers: List<UserInfo>,
        @SerializedName("member_cnt")
        val memberCount: Int,
        @SerializedName("group_size")
        val groupMaxSize: Int,
        @SerializedName("member_avatar_list")
        val avatarList: List<UserInfo>
) {

    /**
     * Takes encryptedId from at most the first four avatar entries, in list order, then sorts
     * them. For example, ids d, b, e, a, c, f give [a, b, d, e]. Returns null rather than an empty
     * list when there are no avatars.
     */
    fun getSecIds(): List<String>? {
        // Gson may leave the list unset, so null is checked too
        if (avatarList.isNullOrEmpty())
            return null

        val secIds = mutableListOf<String>()
        for (info in avatarList) {
            secIds += info.encryptedId
            if (secIds.size >= 4)
                break
        }
        return secIds.sorted()
    }
}

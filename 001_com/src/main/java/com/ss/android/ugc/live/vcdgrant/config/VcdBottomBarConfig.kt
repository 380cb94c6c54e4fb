/*
 * Holds text for a follow tab, message prompts and a following list, read by Gson from snake_case
 * JSON keys; a key missing from the JSON keeps its empty-string default.
 */
package com.ss.android.ugc.live.vcdgrant.config

import com.google.gson.annotations.SerializedName

data class VcdBottomBarConfig(
    @SerializedName("follow_tab_content")
    val followTabContent: String = "",
    @SerializedName("message_title")
    val messageTitle: String = "",
    @SerializedName("message_content")
    val messageContent: String = "",
    @SerializedName("message_relationship_content")
    val messageRelationContent: String = "",
    @SerializedName("following_list_title")
    val followingListTitle: String = "",
)

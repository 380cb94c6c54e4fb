/*
 * Gson fills both lists from recent_contacts and followd_users; either may be null.
 */
package com.ss.android.ugc.core.model.chat

import com.google.gson.annotations.SerializedName

data class RecentContactsStruct(
    @SerializedName("recent_contacts")
    val recentList: List<ChatCollectItem>?,
    @SerializedName("followd_users")
    val followedList: List<ChatCollectItem>?
)

/*
 * Gson model of the ids of groups the user manages and has joined, each defaulting to an empty
 * list.
 */
package com.ss.android.chat.session.group

import com.google.gson.annotations.SerializedName

data class UserInGroupInfo(
    @SerializedName("user_managed") val created: List<Long> = emptyList(),
    @SerializedName("user_joined") val joined: List<Long> = emptyList()
)

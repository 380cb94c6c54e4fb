/*
 * Carries the other user's avatar and name for a conversation; sameCity defaults to false and city
 * to an empty string.
 */
package com.ss.android.ugc.core.model.chat

import com.google.gson.annotations.SerializedName

data class ConversationInfo(@SerializedName("user_avatar") val avatar: String,
                            @SerializedName("user_name") val name: String,
                            @SerializedName("same_city") val sameCity: Boolean = false,
                            @SerializedName("city") val city: String = "")

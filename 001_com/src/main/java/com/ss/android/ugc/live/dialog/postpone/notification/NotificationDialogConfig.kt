/*
 * Gson-mapped notification dialog text and image. The period comes from new_user_protection_time,
 * and 14 is its Kotlin constructor default.
 */
package com.ss.android.ugc.live.dialog.postpone.notification

import com.google.gson.annotations.SerializedName

data class NotificationDialogConfig(
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("cancel") val cancel: String?,
        @SerializedName("confirm") val confirm: String?,
        @SerializedName("new_user_protection_time") val period: Int = 14
)

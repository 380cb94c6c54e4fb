/*
 * Gson model of privacy option settings: switches and display text for favorites visibility,
 * following and follower list visibility, message permission, and the private-account button with
 * its description and close popup.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin defaults apply only when this constructor runs, and Gson usually builds such classes
 * without calling it, so a missing show_privacy_account_btn key still ends up false through the
 * JVM's zero value.
 */
data class UserPrivacyOpt(
        @SerializedName("favorite_permission_switch") val favoritePermissionSwitch: Boolean,
        @SerializedName("favorite_permission_title") val favoritePermissionTitle: String,
        @SerializedName("following_follower_permission_switch") val followingFollowerPermissionSwitch: Boolean,
        @SerializedName("following_follower_permission_title") val followingFollowerPermissionTitle: String,
        // 是否需要显示私密帐号，，默认值处理为false
        @SerializedName("show_privacy_account_btn") val showPrivacyAccountBtn: Boolean = false,
        // 私密帐号按钮文案
        @SerializedName("privacy_account_btn_title") val privacyAccountBtnTitle: String,
        // 私密帐号描述文案
        @SerializedName("privacy_account_description_text") val privacyAccountDescriptionText: String,
        // 私密帐号强引导弹窗文案
        @SerializedName("privacy_account_close_popup_text") val privacyAccountClosePopupText: String,
        // 私密帐号强引导弹窗标题
        @SerializedName("privacy_account_close_popup_title") val privacyAccountClosePopupTitle: String,
        // 消息权限开关
        @SerializedName("message_permission_switch") val messagePermissionSwitch: Boolean,
        // 消息权限描述
        @SerializedName("message_permission_title") val messagePermissionTitle: String
)

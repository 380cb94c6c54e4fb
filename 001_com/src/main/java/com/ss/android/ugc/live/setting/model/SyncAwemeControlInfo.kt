/*
 * Carries values for a sync flow: a minimum supported version, an app name and icon, and titles
 * and prompt texts, each mapped by Gson from its serialized key.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

data class SyncAwemeControlInfo(
    @SerializedName("aweme_min_support_version") val version: Int = 0,
    @SerializedName("auth_huoshan_app_name") val authHuoshanName: String = "",
    @SerializedName("auth_huoshan_app_icon") val authHuoshanIcon: String = "",
    @SerializedName("auth_sync_title") val authSyncTitle: String = ResourceUtils.getString(R.string.ck9),
    @SerializedName("auth_sync_content") val authSyncContent: String = ResourceUtils.getString(R.string.ck4),
    @SerializedName("sync_navigation_title") val syncTitle: String = "",
    @SerializedName("sync_aweme_confirm_content") val confirmContent: String = ResourceUtils.getString(R.string.crr),
    @SerializedName("close_private_account_tips") val closePrivateAccountTips: String = ResourceUtils.getString(R.string.ckc)
)

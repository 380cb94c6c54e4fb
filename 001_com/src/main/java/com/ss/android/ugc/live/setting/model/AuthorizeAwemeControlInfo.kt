/*
 * Holds texts and an icon for an authorization screen, with each field filled by Gson from the
 * JSON key in its annotation.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, leaving defaults in place for keys absent from the JSON; the resource strings are looked up
 * each time an instance is built.
 */
data class AuthorizeAwemeControlInfo(
    @SerializedName("auth_huoshan_app_name") val authHuoshanName: String = "",
    @SerializedName("auth_huoshan_app_icon") val authHuoshanIcon: String = "",
    @SerializedName("auth_sync_toolbar_title") val authSyncToolBarTitle: String = ResourceUtils.getString(R.string.cka),
    @SerializedName("auth_sync_title") val authSyncTitle: String = ResourceUtils.getString(R.string.ck_),
    @SerializedName("auth_sync_content_one") val authSyncContentOne: String = ResourceUtils.getString(R.string.ck5),
    @SerializedName("auth_sync_content_two") val authSyncContentTwo: String = ResourceUtils.getString(R.string.ck7),
    @SerializedName("auth_sync_content_three") val authSyncContentThree: String = ResourceUtils.getString(R.string.ck6)
)

/*
 * Gson-mapped pair of an app's package name and display name, read from pkg_name and app_name.
 */
package com.ss.android.ugc.live.deeplink

import com.google.gson.annotations.SerializedName

data class HuaweiDeepLinkModel(@SerializedName("pkg_name")
                               val pkgName: String = "",
                               @SerializedName("app_name")
                               val appName: String = "")

/*
 * Holds a service-center entry's link, title and subtitle, mapped from JSON by Gson, with defaults
 * for Kotlin construction without arguments.
 */
package com.ss.android.ugc.live.profile.edit.model

import com.google.gson.annotations.SerializedName

data class CompanyServiceCenterModel(@SerializedName("url") val url : String = "sslocal://webview?url=https%3A%2F%2Fservice.example%2Ffalcon%2Flive_inapp%2Fpage%2Fenterprise_data_display%2Findex.html&hide_more=1",@SerializedName("title") val title : String = "数据助手",@SerializedName("sub_title") val subTitle : String = "去查看")

/*
 * Gson model for one item: id, show flag, url, click and login flags, icon, title, type and string
 * extra info, each read from the key in its SerializedName. Every field has a default, so any of
 * them may be left out.
 */
package com.ss.android.ugc.core.aurora

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * watchTime is read from the defer_time key; being nullable, a missing value stays apart from
 * zero.
 */
data class AuroraModel(
        @SerializedName("id")
        val id: Long = -1,
        @SerializedName("show")
        val isShow: Boolean = false,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("can_click")
        val canClick: Boolean = false,
        @SerializedName("click_need_login")
        val clickNeedLogin: Boolean = false,
        @SerializedName("icon")
        val icon: ImageModel? = null,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("defer_time")
        val watchTime: Long? = null,
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("extra_info")
        val extraInfo: Map<String, String>? = null

)

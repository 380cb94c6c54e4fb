/*
 * Mutable Gson model of a mini app entry: name, scheme URL, numeric type, icon, description and
 * title.
 */
package com.ss.android.ugc.core.model.media

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class MicroAppInfo(@SerializedName("name")
                        var name: String? = "",
                        @SerializedName("scheme_url")
                        var schemeUrl: String? = "",
                        @SerializedName("type")
                        var type: Long? = 0,
                        @SerializedName("icon")
                        var icon: ImageModel?,
                        @SerializedName("description")
                        var description: String? = "",
                        @SerializedName("title")
                        var title: String? = "") {
}

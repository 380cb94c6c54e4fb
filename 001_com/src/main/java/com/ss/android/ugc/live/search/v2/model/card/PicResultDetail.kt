/*
 * Gson holder for the details of one picture result: a URL, texts, two images and highlight
 * strings.
 */
package com.ss.android.ugc.live.search.v2.model.card

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

class PicResultDetail {

    @SerializedName(value = "url_type")
    var type: Int = 0

    @SerializedName(value = "url")
    var url: String = ""

    @SerializedName(value = "title")
    var title: String = ""

    @SerializedName(value = "description")
    var des: String = ""

    @SerializedName(value = "label")
    var label: ImageModel? = null

    @SerializedName(value = "cover")
    var cover: ImageModel? = null

    /**
     * Starts as an empty list, but the type is nullable, so readers must still check for null.
     */
    @SerializedName(value = "highlight")
    var hightlist: List<String>? = listOf()
}

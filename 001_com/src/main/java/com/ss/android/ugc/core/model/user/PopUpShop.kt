/*
 * Gson model of a pop-up shop entry; icon and extraInfo are nullable and can be reassigned only
 * inside the class.
 */
package com.ss.android.ugc.core.model.user

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

class PopUpShop {
    @SerializedName("text")
    val text = ""

    @SerializedName("schema_url")
    val schemaUrl = ""

    @SerializedName("icon")
    var icon: ImageModel? = null
        private set

    @SerializedName("extra_info")
    var extraInfo: Map<String, String>? = null
        private set
}

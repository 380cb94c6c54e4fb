/*
 * Gson-mapped top entrance with an id, icon, title, subtitle and link, plus a validity check that
 * looks at the title alone.
 */
package com.ss.android.ugc.core.model.feed

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class TopEntranceModel(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("icon") val icon: ImageModel? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("sub_title") val subTitle: String = "",
    @SerializedName("schema_url") val schemaUrl: String = ""
) {

    /**
     * An empty schema URL or a null icon still passes; only an empty title fails.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(title)
    }
}

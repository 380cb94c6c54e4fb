/*
 * Gson-mapped entrance with a title, icon, link, type and display type; every field has a default,
 * so absent keys fall back to empty strings, a null icon and display type 1.
 */
package com.ss.android.ugc.core.model.feed

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class MixedEntranceModel(
    @SerializedName("title") val title: String = "",
    @SerializedName("icon") val icon: ImageModel? = null,
    @SerializedName("schema_url") val schemaUrl: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("display_type") val displayType: Int = 1
) {

    /**
     * Passes only when the title and schema URL are non-empty and an icon is present; type and
     * display type are never checked.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(schemaUrl) && icon != null
    }
}

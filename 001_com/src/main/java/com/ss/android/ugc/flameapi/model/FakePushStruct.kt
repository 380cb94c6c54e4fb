/*
 * Gson model for a push-style message with a title, a description and a scheme URL.
 */
package com.ss.android.ugc.flameapi.model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class FakePushStruct(
        @SerializedName("title")
        var title: String?,

        @SerializedName("description")
        var description: String?,

        @SerializedName("schema_url")
        var schemeUrl: String?
) {

    /**
     * True when title is non-null and non-empty; description and schemeUrl are not checked.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(title)
    }
}

/*
 * Gson model for an author center link and its nullable version.
 */
package com.ss.android.ugc.core.model.user

import com.google.gson.annotations.SerializedName

class AuthorCenter {
    @SerializedName("url")
    val url: String = ""

    @SerializedName("version")
    val version: Int? = 0
}

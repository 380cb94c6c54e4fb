/*
 * Gson model mapping the JSON field auth_key to authKey.
 */
package com.ss.android.ugc.core.upload

import com.google.gson.annotations.SerializedName

data class UploadAuthKey(
    @SerializedName("auth_key")
    val authKey: String
)

/*
 * Gson model of the token response; access_token maps to accessToken.
 */
package com.ss.android.chat.auth

import com.google.gson.annotations.SerializedName

data class IChatAccessToken(
    @SerializedName("access_token")
    val accessToken: String
)

/*
 * Holds two integer delays that Gson reads from the keys visible and normal; when built in Kotlin
 * without arguments they default to 200 and 300.
 */
package com.ss.android.ugc.core.lightblock

import com.google.gson.annotations.SerializedName

data class MinDelay(
    @SerializedName("visible")
    val visible: Int = 200,

    @SerializedName("normal")
    val normal: Int = 300
)

/*
 * Holds three Gson-mapped boolean flags, slide, profile and dig, each defaulting to true when
 * constructed in Kotlin.
 */
package com.ss.android.ugc.live.detail.guide

import com.google.gson.annotations.SerializedName

data class GuideConfig(
    @SerializedName("slide")
    val slide: Boolean = true,
    @SerializedName("profile")
    val profile: Boolean = true,
    @SerializedName("dig")
    val dig: Boolean = true)

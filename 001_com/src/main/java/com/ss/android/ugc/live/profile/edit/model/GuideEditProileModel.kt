/*
 * Gson-mapped comment and video frequency values, each defaulting to 7.
 */
package com.ss.android.ugc.live.profile.edit.model

import com.google.gson.annotations.SerializedName

data class GuideEditProileModel(@SerializedName("comment_frequency") val comment : Long = 7,@SerializedName("video_frequency") val video : Long = 7)

/*
 * Groups lists of Long IDs for ads, banners, comments, profiles, text moments and media, plus a
 * version number; Gson maps each from its annotated key, such as tuwen_fatal_ids into
 * momentTextList.
 */
package com.ss.android.ugc.core.model

import com.google.gson.annotations.SerializedName

data class RecallModel(
    @SerializedName("ad_fatal_ids")
    val adList: List<Long>,
    @SerializedName("banner_fatal_ids")
    val bannerList: List<Long>,
    @SerializedName("comment_fatal_ids")
    val commentList: List<Long>,
    @SerializedName("profile_fatal_ids")
    val profileList: List<Long>,
    @SerializedName("tuwen_fatal_ids")
    val momentTextList: List<Long>,
    @SerializedName("video_fatal_ids")
    val mediaList: List<Long>,
    @SerializedName("version")
    val versionCode: Long
)

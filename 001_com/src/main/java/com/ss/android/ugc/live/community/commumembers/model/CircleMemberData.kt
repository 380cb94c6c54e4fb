/*
 * Gson-mapped payload of manager and member users; either list is null when its key is missing.
 */
package com.ss.android.ugc.live.community.commumembers.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.user.User

data class CircleMemberData(@SerializedName("managers") val managers: List<User>?, @SerializedName("members") val members: List<User>?) {
}

/*
 * Immutable data class holding a name, url, icon and type ids, a status flag and optional string
 * extras.
 */
package com.ss.android.ugc.live.profile.newprofile

data class OrgEntExtraInfo(val name: String,
                           val url: String,
                           val icon: Int,
                           val type: Int,
                           val status: Boolean,
                           val extraInfo: Map<String, String>? = null)

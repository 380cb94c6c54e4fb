/*
 * Gson-mapped join response, whose id is compared with recommended moments after joining.
 */
package com.ss.android.ugc.live.follow.moment.model

import com.google.gson.annotations.SerializedName

data class MomentJoinData(@SerializedName("id") val id: Long)

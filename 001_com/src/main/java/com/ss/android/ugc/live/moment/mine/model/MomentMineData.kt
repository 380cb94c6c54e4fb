/*
 * Gson-mapped payload carrying two circle lists, one read from "manage_circles" and one from
 * "favorite_circles".
 */
package com.ss.android.ugc.live.moment.mine.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

/**
 * Both lists are nullable and may be absent.
 */
data class MomentMineData(@SerializedName("manage_circles") val manages: List<Circle>?,
                          @SerializedName("favorite_circles") val favorites: List<Circle>?)

/*
 * Gson model of one circle event entry: the circle under the "data" key plus title and manager
 * description.
 */
package com.ss.android.ugc.live.profile.moment.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

data class UserCircleEventStruct(
    @SerializedName("data") val circle: Circle?,
    @SerializedName("event_title") val eventTitle: String?,
    @SerializedName("manager_desc") val managerDesc: String?
)

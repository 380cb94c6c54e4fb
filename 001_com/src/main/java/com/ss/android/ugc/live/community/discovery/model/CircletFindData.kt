/*
 * Wraps the circles list from a Gson-parsed response; the list itself may be null.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

data class CircletFindData(@SerializedName("circles") val circles: List<Circle>?)

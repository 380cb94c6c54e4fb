/*
 * Gson-mapped task record whose annotations bind each property to a JSON key; the widget task may
 * be null.
 */
package com.ss.android.ugc.core.aurora

import com.google.gson.annotations.SerializedName

data class AuroraTaskModel(
        @SerializedName("id") val id: Long,
        @SerializedName("status") val status: Int,
        @SerializedName("task_type") val type: Int,
        @SerializedName("video_widget_task") val auroraModel: AuroraModel?
)

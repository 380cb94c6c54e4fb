/*
 * Gson model of one task, mapping the JSON task_id, status, cycle_time (as duration) and token
 * fields.
 */
package com.ss.android.ugc.flameapi.model

import com.google.gson.annotations.SerializedName

data class FlameProgressTask(
        @SerializedName("task_id")
        var taskId: Long = 0L,

        @SerializedName("status")
        var status: Int,

        @SerializedName("cycle_time")
        var duration: Long = 0L,

        @SerializedName("token")
        var token: String = ""
)

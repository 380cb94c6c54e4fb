/*
 * Gson model grouping an optional task list, an optional config and the task name under their JSON
 * keys.
 */
package com.ss.android.ugc.core.aurora

import com.google.gson.annotations.SerializedName

data class AuroraInfoModel(
        @SerializedName("tasks")
        val tasks: List<AuroraTaskModel>?,
        @SerializedName("config")
        val config: AuroraConfigModel?,
        @SerializedName("task_name")
        val taskName: String
)

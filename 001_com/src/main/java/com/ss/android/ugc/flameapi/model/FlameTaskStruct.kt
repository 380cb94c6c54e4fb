/*
 * Gson model wrapping a task list from the JSON tasks key and an optional config.
 */
package com.ss.android.ugc.flameapi.model

import com.google.gson.annotations.SerializedName

data class FlameTaskStruct(
        @SerializedName("tasks")
        var taskList: List<FlameProgressTask> = arrayListOf(),

        @SerializedName("config")
        val config: TaskConfig? = null
)

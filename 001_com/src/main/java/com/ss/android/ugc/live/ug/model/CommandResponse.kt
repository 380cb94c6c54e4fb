/*
 * Gson model of a command reply: a short and a full command, popup title and description, and a
 * rule link read from "rule_url".
 */
package com.ss.android.ugc.live.ug.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so keys missing from the JSON become null.
 */
data class CommandResponse(
        @SerializedName(value = "short_command")
        val shortCommand: String?,
        @SerializedName(value = "command")
        val command: String?,
        @SerializedName(value = "window_title")
        val windowTitle: String?,
        @SerializedName(value = "window_desc")
        val windowDesc: String?,
        @SerializedName(value = "rule_url")
        val url: String?
)

/*
 * Gson-mapped circle entry carrying a primary hint ("hint") and a backup hint ("hint_backup");
 * update_ids is the only field declared nullable, so callers must handle a null list.
 */
package com.ss.android.ugc.core.model.moment

import com.google.gson.annotations.SerializedName

data class CircleStruct(@SerializedName("title")
                        val title: String,
                        @SerializedName("hint")
                        val hintText: String,
                        @SerializedName("hint_backup")//备份提示语
                        val hintBackupText: String,
                        @SerializedName("update_ids")
                        val updateIds: List<Long>?,
                        @SerializedName("url")
                        val url: String)

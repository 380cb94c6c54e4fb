/*
 * Holds two Gson-mapped switches: navCellItem defaults to true and communityActivity to false when
 * their keys are absent.
 */
package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

data class AsyncLayoutOption(
        @SerializedName("nav_cell_item")
        val navCellItem: Boolean = true,
        @SerializedName("community_activity")
        val communityActivity: Boolean = false
)

/*
 * Wrapper for the "cell_groups" array, used as a cell's sub-cells.
 */
package com.ss.android.ugc.live.fantasy.api.model

import com.google.gson.annotations.SerializedName

data class CellGroups(
        @SerializedName("cell_groups")
        val cells: List<CellGroup>
)

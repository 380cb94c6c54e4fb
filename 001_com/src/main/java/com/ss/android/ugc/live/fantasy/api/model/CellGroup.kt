/*
 * One keyed group of cells, holding an optional ability map and the ordered cells decoded from
 * "cell_units".
 */
package com.ss.android.ugc.live.fantasy.api.model

import com.google.gson.annotations.SerializedName

data class CellGroup(
        @SerializedName("group_key")
        val id: String,
        @SerializedName("ability")
        val ability: Map<String, String>?,
        @SerializedName("cell_units")
        val cells: List<Cell>
)

/*
 * Holds a keyed group of cells from JSON. Equality looks only at the group key and at its cells in
 * order, so the ability map never makes two groups differ.
 */
package com.ss.android.ugc.live.nav.cell.data

import com.google.gson.annotations.SerializedName

data class NavCellGroup(@SerializedName("group_key") val id: String,
                        @SerializedName("ability") val ability: Map<String, String>?,
                        @SerializedName("cell_units") val cells: List<NavCell>) {

    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        cells.forEach {
            // Order matters here: with an id hash of 1 and one cell hashing to 2, result becomes 1
            // + 31 + 2 = 34.
            result += 31 * result + it.hashCode()
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavCellGroup
        if (id != other.id) return false
        if (cells.size != other.cells.size) return false
        cells.forEachIndexed { index, navCell ->
            if (navCell != other.cells[index]) return false
        }
        return true;
    }
}

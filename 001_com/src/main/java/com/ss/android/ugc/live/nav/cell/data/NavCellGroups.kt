/*
 * Gson model for the cell_groups array, with equality and hashing defined element by element over
 * that list.
 */
package com.ss.android.ugc.live.nav.cell.data

import com.google.gson.annotations.SerializedName

data class NavCellGroups(
    @SerializedName("cell_groups")
    val cells: List<NavCellGroup>
) {

    override fun hashCode(): Int {
        var result = 0
        for (index in 0 until cells.size) {
            // Each step computes hash + 32 * result. With cell hashes 1 and 2, the result goes 0,
            // then 1, then 2 + 32 = 34. A null entry leaves the result unchanged.
            result = if (cells[index] != null) cells[index].hashCode() + result * 31 + result else result
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NavCellGroups
        if (cells.size != other.cells.size) return false
        for (index in 0 until cells.size) {
            if (cells[index] != null && other.cells[index] != null) {
                if (cells[index] != other.cells[index]) {
                    return false
                }
            } else if (cells[index] == null && other.cells[index] != null
                || cells[index] != null && other.cells[index] == null) {
                return false
            }
        }
        return true
    }

    companion object
}

/*
 * A vertical, full-width container that lays out one row view per navigation cell, built from
 * grouped cell data.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.data.NavCellGroup

class NavCellLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    /**
     * Rebuilds from scratch: because removeAllViews runs first, calling init again replaces the
     * rows instead of appending to them. Each cell in each group gets its own NavCellHolder, which
     * is bound and added in group order, then cell order. Null children yields an empty layout.
     */
    fun init(cellGroups: NavCell, redPointManager: RedPointManager, navCellService: MineCellService, schemaHelper: UrlSchemeHandler) {
        removeAllViews()
        val allCells: List<NavCellGroup> = cellGroups.children?.cells ?: listOf()
        for (cellGroup in allCells) {
            for (cell in cellGroup.cells) {
                val holder: NavCellHolder = NavCellHolder.createPageCell(this, redPointManager, navCellService, schemaHelper)
                holder.bind(cell)
                addView(holder.view)
            }
        }
    }

}

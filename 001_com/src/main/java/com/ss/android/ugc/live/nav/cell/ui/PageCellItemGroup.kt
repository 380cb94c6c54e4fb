/*
 * Lays out cell groups as one flat run of views, built synchronously. init clears the layout, then
 * adds a bound holder view for each cell. An item divider goes between cells of the same group,
 * and an 8dp group divider goes between groups.
 */
package com.ss.android.ugc.live.nav.cell.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.data.NavCellService

class PageCellItemGroup : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun genGroupDivideView(): View {
        return View(context).also {
            it.layoutParams = LinearLayout.LayoutParams(-1, ResourceUtils.dp2Px(8f))
        }
    }

    fun genItemDivideView(): View {
        // attachToRoot is false, so the divider gets this layout's params but is added only by
        // init.
        return HookedLayoutInflaterHelper.createHookedInflater(context).inflate(R.layout.hu7, this, false)
    }

    fun init(
        cellGroups: NavCell,
        redPointManager: RedPointManager,
        navCellService: NavCellService,
        schemaHelper : UrlSchemeHandler
    ) {
        removeAllViews()
        // Example: groups of 2 and 3 cells give cell, item divider, cell, group divider, cell,
        // item divider, cell, item divider, cell, which is nine views. Null children or cells
        // leave the layout empty.
        cellGroups.children?.cells?.forEachIndexed { index, it ->
            if (index > 0) {
                addView(genGroupDivideView())
            }
            it.cells.forEachIndexed { index2, cell ->
                if (index2 > 0) {
                    addView(genItemDivideView())
                }
                val holder = NavCellHolder.CellFactory.createPageCell(
                    this,
                    redPointManager,
                    navCellService,
                    schemaHelper
                )

                holder.bind(cell)
                addView(holder.view)
            }
        }
    }
}

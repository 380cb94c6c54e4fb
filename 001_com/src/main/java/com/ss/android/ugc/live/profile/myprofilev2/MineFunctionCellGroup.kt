/*
 * Lays out the cells of the main_sidebar group as a horizontal row of equally wide views. init
 * clears the row, bumps a version counter, stamps each cell with it and hands it to
 * NavCellView.createNavCell, with this group as both parent and listener. onCreated then sizes and
 * adds each delivered view only when its stamp matches the current version, so views from an older
 * init are dropped. A call with any other group id leaves the row and the counter untouched.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCellGroup

class MineFunctionCellGroup : LinearLayout, NavCellView.CellItemListener {
    var cellVersion = 0
    lateinit var asyncLayoutInflater: LifecycleAsyncInflater

    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }

    override fun onCreated(cellItem: NavCellView) {
        if (cellItem.navCell?.clientCellVersion == cellVersion) {
            // Zero width with weight 1 splits the row evenly, e.g. four cells in a 360dp-wide row
            // get 90dp each; the height is fixed at 66dp converted to pixels.
            cellItem.view.layoutParams = LinearLayout.LayoutParams(0,ResourceUtils.dp2Px(66F)).also {
                it.weight = 1F
                it.gravity = Gravity.CENTER
            }
            addView(cellItem.view)
        } else {
            Log.d("MineFunctionCellGroup", "cellVersion not equals, old is ${cellItem.navCell?.clientCellVersion}, now is $cellVersion")
        }
    }

    fun init(cellGroup: NavCellGroup, redPointManager: RedPointManager, navCellService: MineCellService,
             lifecycleOwner: LifecycleOwner?) {
        // Only the sidebar group is shown as function cells
        if (cellGroup.id != "main_sidebar") {
            return
        }
        removeAllViews()
        // Raised only after the id check, so a non-sidebar call neither clears the row nor
        // invalidates pending callbacks.
        ++cellVersion
        // Created on the first accepted init and kept; the lifecycleOwner of later calls is
        // ignored.
        if (!this::asyncLayoutInflater.isInitialized) {
            asyncLayoutInflater = LifecycleAsyncInflater.of(context, lifecycleOwner)
        }
        cellGroup.cells.forEach { navCell ->
            navCell.clientCellVersion = cellVersion
            NavCellView.createNavCell(
                navCell,
                this,
                asyncLayoutInflater,
                this,
                redPointManager,
                navCellService
            )
        }
    }

    companion object
}

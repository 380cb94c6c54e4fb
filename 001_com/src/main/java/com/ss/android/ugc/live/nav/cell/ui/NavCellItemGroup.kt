/*
 * A scrollable container that rebuilds a list of cells from groups of cell data. Each init clears
 * the list, bumps cellVersion, stamps every cell with it and has NavCellHolder.CellFactory build a
 * holder for it, passing this group in. Built holders come back through onCreated, which adds only
 * those stamped with the current version.
 */
package com.ss.android.ugc.live.nav.cell.ui

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.ui.IFragmentVisibleCollector
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel
import com.ss.android.ugc.live.nav.cell.data.NavCellGroup
import com.ss.android.ugc.live.nav.cell.data.NavCellService

/**
 * 侧滑我的tab界面, 用于添加cell的容器
 */
class NavCellItemGroup : ScrollView, NavCellHolder.CellItemListener {


    var cellVersion = 0
    /**
     * ScrollView takes a single child, so every cell view goes into this vertical LinearLayout. It
     * fills the width (-1) and wraps its height (-2).
     */
    val container: LinearLayout = LinearLayout(context).also {
        it.orientation = LinearLayout.VERTICAL
        addView(it, FrameLayout.LayoutParams(-1, -2))
    }

    // Cells created for an older init call (different version) are not added.
    override fun onCreated(cellItem: NavCellHolder) {
        // Example: after a second init cellVersion is 2, so a holder stamped 1 that arrives late
        // is only logged. A holder with no navCell compares null with an Int and is skipped too.
        if (cellItem.navCell?.clientCellVersion == cellVersion) {
            container.addView(cellItem.view)
            Log.d("SlideNavCell", "container.addView ${cellItem.navCell?.desc}")
        } else {
            Log.d(
                "SlideNavCell",
                "cellVersion not equals, old is ${cellItem.navCell?.clientCellVersion}, now is $cellVersion"
            )
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var asyncLayoutInflater: LifecycleAsyncInflater

    fun init(
        cellGroups: List<NavCellGroup>,
        redPointManager: RedPointManager,
        navCellService: NavCellService,
        model: MainViewModel?,
        owner: LifecycleOwner?,
        collector: IFragmentVisibleCollector?,
        schemaHelper : UrlSchemeHandler
    ) {
        // Clearing first and bumping the version after means holders from the previous call can
        // neither stay on screen nor be added later.
        container.removeAllViews()
        cellVersion++
        if (!this::asyncLayoutInflater.isInitialized) {
            asyncLayoutInflater = LifecycleAsyncInflater.of(context, owner)
        }
        cellGroups.forEach {
            it.cells.forEach { cell ->
                cell.clientCellVersion = cellVersion
                NavCellHolder.CellFactory.apply {
                    createNavCell(
                        cell,
                        this@NavCellItemGroup,
                        asyncLayoutInflater,
                        this@NavCellItemGroup,
                        redPointManager,
                        navCellService,
                        model,
                        owner,
                        collector,
                        schemaHelper
                    )
                }
            }
        }

    }
}

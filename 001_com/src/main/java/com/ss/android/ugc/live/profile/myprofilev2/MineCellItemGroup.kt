/*
 * Builds a vertical list of cell views for every cell group except main_sidebar. init clears the
 * list, bumps a version counter, stamps each cell with that version and passes it to
 * NavCellHolder.createNavCell along with the shared async inflater, using this group as listener.
 * onCreated then receives each created holder and adds its view only if the stamp still matches
 * the current version. A later init therefore makes callbacks left over from an earlier one drop
 * their views.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCellGroup

class MineCellItemGroup : LinearLayout, NavCellHolder.CellCreatedListener {
    /**
     * Generation counter raised by each init that passes the group check; it starts at 0, so the
     * first build stamps cells with 1.
     */
    var cellVersion = 0
    lateinit var asyncLayoutInflater: LifecycleAsyncInflater

    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    override fun onCreated(cellItem: NavCellHolder) {
        // A holder with a null navCell yields a null version, which never equals the Int counter,
        // so its view is dropped as well.
        if (cellItem.navCell?.clientCellVersion == cellVersion) {
            addView(cellItem.view)
        } else {
            Log.d("MineCellGroup", "cellVersion not equals, old is ${cellItem.navCell?.clientCellVersion}, now is $cellVersion")
        }
    }

    fun init(cellGroup: NavCellGroup, redPointManager: RedPointManager, navCellService: MineCellService,
             lifecycleOwner: LifecycleOwner?, schemaHelper: UrlSchemeHandler) {
        // The sidebar group is laid out by MineFunctionCellGroup
        if (cellGroup.id == "main_sidebar") {
            return
        }
        removeAllViews()
        // Raised after clearing, so a callback still pending from the previous build (stamped 1
        // while the counter is now 2) is logged instead of appended.
        ++cellVersion
        // The inflater is made on the first accepted init and reused; the lifecycleOwner passed to
        // later calls is not used.
        if (!this::asyncLayoutInflater.isInitialized) {
            asyncLayoutInflater = LifecycleAsyncInflater.of(context, lifecycleOwner)
        }
        cellGroup.cells.forEach { navCell ->
            navCell.clientCellVersion = cellVersion
            NavCellHolder.createNavCell(navCell, this, asyncLayoutInflater, this, redPointManager,
                    navCellService, schemaHelper)
        }
    }
}

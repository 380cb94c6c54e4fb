/*
 * Turns the block's "nav_cell" data into a cell list. onCreateView builds a MinePageCellItemGroup
 * as the block's view, and onViewCreated passes the data and the three injected collaborators to
 * its init.
 */
package com.ss.android.ugc.live.nav.cell.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.profile.myprofilev2.MinePageCellItemGroup
import javax.inject.Inject

class NavCellBlock : InjectableBlock2() {
    @Inject
    lateinit var navCellService: MineCellService

    @Inject
    lateinit var redPointManager: RedPointManager

    @Inject
    lateinit var schemaHelper : UrlSchemeHandler

    override fun onViewCreated() {
        super.onViewCreated()
        // The cast holds because onCreateView returned a MinePageCellItemGroup as mView. When
        // getData yields null, init is skipped entirely.
        getData("nav_cell", NavCell::class.java)?.let {
            (mView as MinePageCellItemGroup).init(it, redPointManager, navCellService, schemaHelper)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return MinePageCellItemGroup(context)
    }
}

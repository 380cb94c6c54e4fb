/*
 * Shows the "nav_cell" data as page cells. The view is inflated from R.layout.he2; once it is
 * created, the PageCellItemGroup inside it (R.id.edl) is filled with the data, the red point
 * manager, the scheme handler and the service.
 */
package com.ss.android.ugc.live.nav.cell.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.data.NavCellService
import dagger.Lazy
import javax.inject.Inject

class PageCellBlock : InjectableBlock2() {
    @Inject
    lateinit var navCellService: Lazy<NavCellService>

    @Inject
    lateinit var redPointManager: RedPointManager

    @Inject
    lateinit var schemaHelper : UrlSchemeHandler

    override fun onViewCreated() {
        super.onViewCreated()
        getData("nav_cell", NavCell::class.java)?.let {
            // navCellService is a dagger Lazy, so the service is obtained only here, and only when
            // data is present.
            mView.findViewById<PageCellItemGroup>(R.id.edl).init(it, redPointManager, navCellService.get(), schemaHelper)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.he2, parent, false)
    }
}

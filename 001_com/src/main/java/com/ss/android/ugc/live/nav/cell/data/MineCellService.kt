/*
 * Contract for mine cells: refresh, observe groups, look up a cell by key, record clicks, set a
 * root id and start.
 */
package com.ss.android.ugc.live.nav.cell.data

import io.reactivex.Observable

interface MineCellService {
    fun forceRefresh()
    fun getCellGroups(): Observable<List<NavCellGroup>>
    fun getNavCell(key: String): NavCell?
    fun click(navCell: NavCell)
    fun setRootId(rootId: String)
    fun start()
}

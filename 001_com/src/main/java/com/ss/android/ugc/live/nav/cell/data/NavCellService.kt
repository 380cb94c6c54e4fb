/*
 * Same operations as MineCellService without setRootId: refresh, observe groups, look up a cell by
 * key, record clicks and start.
 */
package com.ss.android.ugc.live.nav.cell.data

import io.reactivex.Observable

interface NavCellService {
    fun forceRefresh()
    fun getCellGroups(): Observable<List<NavCellGroup>>
    fun getNavCell(key: String): NavCell?
    fun click(navCell: NavCell)
    fun start()
}

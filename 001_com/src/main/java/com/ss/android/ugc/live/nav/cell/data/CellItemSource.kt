/*
 * Source of nav cell groups as an observable stream, using sidebar style 0 by default.
 */
package com.ss.android.ugc.live.nav.cell.data

import io.reactivex.Observable

interface CellItemSource {
    fun getCellItem(sidebarStyleNew: Int = 0): Observable<List<NavCellGroup>>
}

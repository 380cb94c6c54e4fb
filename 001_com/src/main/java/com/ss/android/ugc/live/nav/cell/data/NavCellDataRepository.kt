/*
 * Joins the local and network cell sources into one stream, and while minor mode is on it replaces
 * each arriving list with a client-side minor configuration. Both sources are subscribed together,
 * so a subscriber may receive a list from each. An error from one source is held until the other
 * finishes.
 */
package com.ss.android.ugc.live.nav.cell.data

import com.google.gson.Gson
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.live.minor.control.MinorSidebarCells
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NavCellDataRepository(
    val userCenter: IUserCenter,
    val apiNav: INavCellApi,
    val gson: Gson,
    val minorControlService: MinorStatusManager
) : CellItemSource {

    val apiRep = NavCellRepository(userCenter, apiNav, gson)

    val spRep = LocalNavCellRepository(userCenter, gson)

    override fun getCellItem(sidebarStyleNew: Int): Observable<List<NavCellGroup>> {
        return Observable.mergeDelayError(spRep.getCellItem(sidebarStyleNew), apiRep.getCellItem(sidebarStyleNew))
            .map { getMinorNavCells(it, sidebarStyleNew) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
    }

    fun getMinorNavCells(
        list: List<NavCellGroup>,
        sidebarStyleNew: Int
    ): List<NavCellGroup> {
        // The status is checked for each emission, so the replacement follows the minor status at
        // the moment each list arrives. A sidebarStyleNew of 1 asks for the new-sidebar variant.
        if (minorControlService.currentStatusOpen()) {
            val result = ArrayList<NavCellGroup>()
            result.addAll(MinorSidebarCells.getClientCellConfig(sidebarStyleNew == 1))
            return result
        }
        return list
    }
}

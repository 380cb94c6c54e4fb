/*
 * Loads sidebar cell groups from INavCellApi on the io scheduler and delivers them on the main
 * thread. A response whose cells list is non-empty is first written as JSON to the preference
 * given by getNavItemsSp, and then unwrapped to its groups.
 */
package com.ss.android.ugc.live.nav.cell.data

import com.google.gson.Gson
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class NavCellRepository(
        val userCenter: IUserCenter,
        val apiNav: INavCellApi,
        val gson: Gson
) : CellItemSource {
    override fun getCellItem(sidebarStyleNew: Int): Observable<List<NavCellGroup>> {

        return apiNav.getCellItems(sidebarStyleNew)
                .doOnNext {
                    // Cache a non-empty response per user and sidebar style
                    if (it != null && it.data != null
                            && it.data.cells != null && it.data.cells.isNotEmpty()) {
                        // The key is the user id plus a style suffix: user 42 with style 1 writes
                        // "42new_sidebar_items".
                        getNavItemsSp(userCenter.currentUserId().toString(), sidebarStyleNew).value = gson.toJson(it)
                    }
                }
                .map(CellListMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


    }


    private object CellListMapper : Function<Response<NavCellGroups>, List<NavCellGroup>> {
        /**
         * Subscribers get only the cells list of the response.
         */
        override fun apply(it: Response<NavCellGroups>): List<NavCellGroup> {
            return it.data.cells
        }
    }
}

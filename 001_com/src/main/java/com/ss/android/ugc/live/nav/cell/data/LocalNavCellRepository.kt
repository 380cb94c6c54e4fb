/*
 * Supplies sidebar cell groups from local storage. It reads the JSON saved for the current user
 * and sidebar style, or a bundled asset file when that value is empty or null, and parses it as a
 * response wrapper whose data holds the groups. The work runs on the IO scheduler, and the single
 * list is delivered on the main thread.
 */
package com.ss.android.ugc.live.nav.cell.data

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.utils.IOUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class LocalNavCellRepository(
    val userCenter: IUserCenter,
    val gson: Gson
) : CellItemSource {

    /**
     * Style 1 selects the new-sidebar asset, and any other value selects the default one. An open
     * or read failure throws IOException, which reaches subscribers as onError.
     */
    @Throws(IOException::class)
    fun readFromAssets(sidebarStyleNew: Int): String {
        val inputStream = if (sidebarStyleNew == 1) {
            GraphProvider.combinationGraph().context().assets.open("default_new_sidebar_items.json")
        } else {
            GraphProvider.combinationGraph().context().assets.open("default_nav_items.json")
        }
        return IOUtils.streamToString(inputStream)
    }

    override fun getCellItem(sidebarStyleNew: Int): Observable<List<NavCellGroup>> {
        // The constant item only triggers the chain, so the preference read, asset read and parse
        // all run on the IO scheduler.
        return Observable.just(0)
            .map { NavItemsSp.getNavItemsSp(userCenter.currentUserId().toString(),sidebarStyleNew).value ?: "" }
            .map {
                if (TextUtils.isEmpty(it)) {
                    readFromAssets(sidebarStyleNew)
                } else {
                    it
                }
            }
            .map { gson.fromJson<Any>(it, object : TypeToken<Response<NavCellGroups>>() {}.type) as Response<NavCellGroups> }
            .map { it.data.cells }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

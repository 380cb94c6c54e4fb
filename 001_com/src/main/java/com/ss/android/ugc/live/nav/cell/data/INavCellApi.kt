/*
 * Declares a GET of the profile sidebar cells that sends the sidebar style as the
 * sidebar_style_new query and returns the groups wrapped in a Response.
 */
package com.ss.android.ugc.live.nav.cell.data

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.network.fastfeed.AfterBoot
import io.reactivex.Observable

interface INavCellApi {
    @GET("/hotsoon/profile_sidebar/cells/")
    @AfterBoot
    fun getCellItems(@Query("sidebar_style_new") sidebarStyleNew: Int): Observable<Response<NavCellGroups>>
}

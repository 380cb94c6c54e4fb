/*
 * Contract for supplying a paged listing of circle info items, which a paging view model
 * registers.
 */
package com.ss.android.ugc.live.newdiscovery.circle.repository

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct

interface CircleListRepository {

    fun fetch(): PagingListing<CircleInfoStruct>

}

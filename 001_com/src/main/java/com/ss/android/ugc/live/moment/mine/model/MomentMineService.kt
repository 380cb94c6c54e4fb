/*
 * Declares the loading contract: two paged listings of moment items, a one-shot Observable of top
 * circle items, and a setter for a map of circle requests keyed by string.
 */
package com.ss.android.ugc.live.moment.mine.model

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.community.discovery.model.CircleTopItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineItem

import io.reactivex.Observable

interface MomentMineService {

    fun getMomentMine(count: Int): PagingListing<MomentMineItem>

    /**
     * Takes both a map of requests and a type string.
     */
    fun getCircleMine(typeMap: Map<String, CircleMineReqData>, type: String): PagingListing<MomentMineItem>

    fun getCircleMineTops(count: Int): Observable<List<CircleTopItem>>

    fun updateTypeMap(typeMap: Map<String, CircleMineReqData>)
}

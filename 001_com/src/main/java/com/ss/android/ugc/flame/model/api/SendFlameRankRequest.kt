/*
 * Pages the list of users the current user has sent flames to; each request carries only the
 * offset and page size. startRequest resets paging and returns a cached listing that calls back
 * into this object for every page, and doOnNextFun tags each row as a send row.
 */
package com.ss.android.ugc.flame.model.api

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import io.reactivex.Observable

class SendFlameRankRequest(private var api: FlameRankApi) : BaseFlameRankPager() {
    override fun createReqeust(initial: Boolean): Observable<Response<List<FlameRankStruct>>> {
        return api.sendRankRequest(offset, REQUEST_COUNT)
    }

    override fun doOnNextFun(response: Response<List<FlameRankStruct>>?, initial: Boolean) {
        response?.data?.forEach {
            it.viewType = FlameRankStruct.ViewType.SEND_VIEW
        }
        // When the withdraw experiment value is 1, the first page gets a withdraw card at index 0
        // and a title card at 1, ahead of the tagged rows.
        if (ExperimentConfigs.getFlameWithdrawType(true) == 1 && initial) {
            response?.data?.add(0, FlameRankStruct().apply {
                viewType = FlameRankStruct.ViewType.FLAME_WITHDRAW_VIEW_TYPE
            })
            response?.data?.add(1, FlameRankStruct().apply {
                viewType = FlameRankStruct.ViewType.FLAME_SEND_TITLE_DES
            })
        }
    }

    fun startRequest(): PagingListing<FlameRankStruct> {
        resetState()
        return CachedPagingController<FlameRankStruct>()
            .pageConfig(REQUEST_COUNT.toInt())
            .loadMoreCallback(this)
            .build()
    }
}

/*
 * Passes each new rank listing from FlashRankRepository to the PagingViewModel base through
 * register; topUser defaults to an empty string.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo

class FlashRankViewModel(val flashRankRepository: FlashRankRepository) : PagingViewModel<FlashRankInfo>() {

    fun startRequest(uid: Long, rankType: String, topUser: String = "") {
        register(flashRankRepository?.startRequest(uid, rankType, topUser))
    }

}

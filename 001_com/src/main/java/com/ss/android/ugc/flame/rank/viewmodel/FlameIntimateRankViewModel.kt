/*
 * Paging view model for the intimate rank list, where startRequest hands the pager's request
 * result to the base class's register.
 */
package com.ss.android.ugc.flame.rank.viewmodel

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.flame.model.api.FlameIntimateRankPager
import com.ss.android.ugc.flameapi.pojo.UserFlameIntimateRankDataStruct

class FlameIntimateRankViewModel(
        val flameIntimateRankRepository: FlameIntimateRankPager
) : PagingViewModel<UserFlameIntimateRankDataStruct>() {
    fun startRequest() {
        register(flameIntimateRankRepository.startRequest())
    }
}

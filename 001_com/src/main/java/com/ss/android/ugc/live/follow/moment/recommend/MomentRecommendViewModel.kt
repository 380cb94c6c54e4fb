/*
 * Paging state for the recommendation screen. getRecommendList registers the repository's list for
 * the given type, with no visibility or once-only guard.
 */
package com.ss.android.ugc.live.follow.moment.recommend

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.follow.moment.model.MomentInterestingItem

class MomentRecommendViewModel(val repository: MomentRecommendRepository) : PagingViewModel<MomentInterestingItem>() {

    fun getRecommendList(type: String) {
        register(repository.getRecommendList(type))
    }
}

/*
 * Paging view model for moments whose findMoment hands the repository's result for a tag to
 * register from PagingViewModel.
 */
package com.ss.android.ugc.live.moment.discovery.find

import com.ss.android.ugc.core.model.moment.Moment
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel

class MomentFindViewModel(var repository: MomentFindRepository) :
        PagingViewModel<Moment>() {

    fun findMoment(tag: String) {
        register(repository.getMomentFind(tag))
    }
}

/*
 * Pages circles for a given tag through PagingViewModel.
 */
package com.ss.android.ugc.live.community.discovery.vm

import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.community.discovery.repository.CircleFindSource

class CircleFindViewModel(var repository: CircleFindSource) : PagingViewModel<Circle>() {

    /**
     * Each call registers a new listing for the tag.
     */
    fun findCircles(tag: String) {
        register(repository.getCircleFind(tag))
    }
}

/*
 * Asks the repository for a circle's hot member list and registers it with the paging base class,
 * but only once, on the first call where the screen is both visible and resumed.
 */
package com.ss.android.ugc.live.community.hotmembers.vm

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberItem
import com.ss.android.ugc.live.community.hotmembers.repository.HotMemberRepository

class CircleHotMemberViewModel(
    private val repository: HotMemberRepository
): PagingViewModel<HotMemberItem>() {
    private var lastRequest = false

    private fun loadHotMemberList(circleId: Long) {
        register(repository.getHotMemberList(circleId))
    }

    fun startRequest(circleId: Long, visible: Boolean, resumed: Boolean) {
        if (visible && resumed && !lastRequest) {
            // Set before the load and never cleared, so later visibility or resume changes never
            // start a second fetch.
            lastRequest = true
            loadHotMemberList(circleId)
        }
    }
}

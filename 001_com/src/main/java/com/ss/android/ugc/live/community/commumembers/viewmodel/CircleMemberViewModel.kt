/*
 * Paging view model for a circle's members: start points the shared repository at a circle and a
 * manager, then registers the listing the repository returns.
 */
package com.ss.android.ugc.live.community.commumembers.viewmodel

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberRepository
import com.ss.android.ugc.live.community.commumembers.model.MemberItem

class CircleMemberViewModel(private val repository: CircleMemberRepository) : PagingViewModel<MemberItem>() {

    fun start(circleId: Long, managerId: Long) {
        register(repository.start(circleId, managerId))
    }
}

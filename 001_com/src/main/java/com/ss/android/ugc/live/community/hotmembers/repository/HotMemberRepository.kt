/*
 * Contract for building the paged hot-member list of a single circle, chosen by its id.
 */
package com.ss.android.ugc.live.community.hotmembers.repository

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberItem

interface HotMemberRepository {
    fun getHotMemberList(circleId: Long): PagingListing<HotMemberItem>
}

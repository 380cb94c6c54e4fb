/*
 * Exposes group members as a paged list, plus a one-shot fetch of a small batch.
 */
package com.ss.android.group.member.viewmodel

import com.ss.android.group.member.data.GroupMemberRepository
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import io.reactivex.Observable

class GroupMemberViewModel(val groupMemberRepository: GroupMemberRepository) : PagingViewModel<ChatCollectItem>() {
    /**
     * Registers the repository's paged listing for this id with the paging base class.
     */
    fun start(id: String) {
        register(groupMemberRepository.fetchItemList(id))
    }


    /**
     * Asks the repository for 10 items for the id, separate from the paged list that start
     * registers.
     */
    fun fetchSeveralItems(id: String): Observable<MutableList<ChatCollectItem>> {
        return groupMemberRepository.fetchSeveralItems(id, 10)
    }
}

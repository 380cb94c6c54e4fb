/*
 * Serves paged lists of chat collect items for adding group members. Lists come from the
 * repository, either by session id or by search query, and each is handed to the paging base class
 * through register. Only the session listing is kept.
 */
package com.ss.android.group.add.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.ss.android.group.add.datasource.AddMemberDataSource
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel

class AddGroupMemberViewModel(val repository: AddMemberDataSource) :
    PagingViewModel<ChatCollectItem>() {
    private var pagedList: PagingListing<ChatCollectItem>? = null

    override fun indexOf(data: ChatCollectItem?): Int {
        // Yields -1 until getAddMemeberList has stored a listing.
        return pagedList?.indexOf(data) ?: -1
    }

    fun observaTotal(): MutableLiveData<Int> {
        return repository.getTotal()
    }

    fun showLoadMoreList() {
        pagedList?.let {
            register(it)
        }
    }

    fun getAddMemeberList(mCurrentSessionId: Long?) {
        pagedList = repository.query(mCurrentSessionId)
        pagedList?.let { register(it) }
    }

    fun search(query: String) {
        // Search results are registered but not stored, so indexOf and showLoadMoreList keep using
        // the session listing.
        register(repository.build(query))
    }

}

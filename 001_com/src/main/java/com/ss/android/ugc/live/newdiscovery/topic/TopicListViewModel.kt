/*
 * Loads topic pages from TopicRepository into the shared paging state.
 */
package com.ss.android.ugc.live.newdiscovery.topic

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct
import com.ss.android.ugc.live.newdiscovery.topic.repository.TopicRepository

class TopicListViewModel(val repository: TopicRepository) : PagingViewModel<TopicStruct>() {

    /**
     * Each call hands a new repository.fetch() result to register().
     */
    fun fetchDataList() {
        register(repository.fetch())
    }
}

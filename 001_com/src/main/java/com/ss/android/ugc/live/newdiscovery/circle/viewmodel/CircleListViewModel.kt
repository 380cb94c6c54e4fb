/*
 * Feeds the circle list into the paging view model: fetchDataList asks the repository for a new
 * listing and registers it with the base class.
 */
package com.ss.android.ugc.live.newdiscovery.circle.viewmodel

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleListRepository
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct

class CircleListViewModel(val repository: CircleListRepository) : PagingViewModel<CircleInfoStruct>() {


    fun fetchDataList() {
        register(repository.fetch())
    }
}

/*
 * Drives a paged list of user circle events: getUserCircleEventList asks the repository for one
 * encrypted user's events and passes the returned source to the inherited register.
 */
package com.ss.android.ugc.live.profile.moment.vm

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.profile.moment.model.UserCircleEventStruct
import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventRepository

class UserCircleEventViewModel(private val repository: UserCircleEventRepository) : PagingViewModel<UserCircleEventStruct>() {

    fun getUserCircleEventList(encryptedUserId:String) {
        register(repository.getUserCircleEventList(encryptedUserId))
    }
}

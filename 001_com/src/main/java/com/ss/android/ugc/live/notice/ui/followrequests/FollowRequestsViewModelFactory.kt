/*
 * Builds FollowRequestsViewModel from the injected repository when ViewModelProvider asks for it.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

class FollowRequestsViewModelFactory(
        val followRequestRepository: FollowRequestRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself or any supertype of
        // FollowRequestsViewModel. Any other class throws IllegalArgumentException naming that
        // class.
        if (modelClass.isAssignableFrom(FollowRequestsViewModel::class.java)) {
            return FollowRequestsViewModel(followRequestRepository) as T
        } else {
            throw IllegalArgumentException("unknown model ${modelClass.name}")
        }
    }
}

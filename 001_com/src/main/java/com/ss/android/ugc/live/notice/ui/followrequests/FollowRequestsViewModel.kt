/*
 * Connects the screen to the repository. fetch registers the paged listing. act sends the request
 * for the given action type, calls remove with the user on success, and passes any error to
 * ApiErrorHelper.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel

class FollowRequestsViewModel(val followRequestsRepository: FollowRequestRepository) : PagingViewModel<User>() {
  fun fetch() {
    register(followRequestsRepository.fetchFollowerList())
  }

  fun act(user: User, actionType: Int) {
    register(followRequestsRepository.act(user, actionType).subscribe({ remove(user) }, { e ->
      ApiErrorHelper.handleException(GraphProvider.combinationGraph().context(), e)
    }))
  }
}

/*
 * Declares the follow-request data source: a paged list of users, and an action on one user that
 * reports the resulting follow status.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.paging.PagingListing
import io.reactivex.Observable

interface FollowRequestRepository {
    fun fetchFollowerList(): PagingListing<User>
    fun act(user: IUser, actionType: Int): Observable<FollowStatus?>?

    companion object
}

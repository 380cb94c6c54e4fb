/*
 * A paging adapter for follow requesters that builds its rows from injected view holder factories
 * in a map keyed by Int. Every item maps to one view type. The view model given to it is stored in
 * a field and also set as the payload.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import javax.inject.Inject
import javax.inject.Provider

class FollowRequestsAdapter @Inject constructor(factories: Map<Int, Provider<ViewHolderFactory>>)
    : FactoryPagingAdapter(UserDiffCallback(), factories) {

    lateinit var followRequestsViewModel: FollowRequestsViewModel

    override fun getNormalViewType(position: Int, data: Any?): Int {
        // Items are cast to User, so a null or non-User item makes the cast throw.
        return getUserViewType(position, data as User)
    }

    // Every follow request row uses the same view type.
    protected fun getUserViewType(position: Int, data: User): Int {
        return -100
    }

    fun setViewModel(viewModel: FollowRequestsViewModel) {
        super.setViewModel(viewModel)
        this.followRequestsViewModel = viewModel
        setPayload(followRequestsViewModel)
    }

    private class UserDiffCallback : DiffUtil.ItemCallback<User>() {

        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            // Two items count as the same only if they are the same object, so a reloaded list of
            // equal users is treated as entirely new items.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem.id == newItem.id && oldItem.followStatus == newItem.followStatus
        }
    }
}

/*
 * Paged list adapter for circle event rows, all of one view type whose factory comes from the
 * injected map. Before each normal row binds, MomentCircleViewHolder rows receive the adapter's
 * current CircleJoinViewModel. The diff callback matches rows by circle id and also compares join
 * status.
 */
package com.ss.android.ugc.live.profile.moment.ui

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.profile.moment.model.UserCircleEventStruct
import javax.inject.Provider

class UserCircleEventAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) :
    FactoryPagingAdapter<UserCircleEventStruct>(UserCircleEventDiffCallback(), factories) {
    companion object {
        /**
         * Must equal the IntKey under which the adapter module registers the row factory.
         */
        const val VIEW_TYPE_USER_CIRCLE_EVENT = 1234
    }

    override fun getNormalViewType(position: Int, item: UserCircleEventStruct?): Int {
        return VIEW_TYPE_USER_CIRCLE_EVENT
    }

    private var circleJoinViewModel: CircleJoinViewModel? = null

    fun setCircleJoinViewModel(circleJoinViewModel: CircleJoinViewModel?) {
        this.circleJoinViewModel = circleJoinViewModel
    }

    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is MomentCircleViewHolder) {
            holder.setCircleJoinViewModel(circleJoinViewModel)
        }
        // The view model is set before super runs, so it is already on the holder when the base
        // class binds the row.
        super.onBindNormalViewHolder(holder, position)
    }

    class UserCircleEventDiffCallback : DiffUtil.ItemCallback<UserCircleEventStruct>() {
        override fun areItemsTheSame(
            oldItem: UserCircleEventStruct,
            newItem: UserCircleEventStruct
        ): Boolean {
            val oldCircle = oldItem.circle
            val newCircle = newItem.circle
            // Rows whose circle is null are never treated as the same item, even when compared
            // with each other.
            return oldCircle != null && newCircle != null && oldCircle.id == newCircle.id
        }

        override fun areContentsTheSame(
            oldItem: UserCircleEventStruct,
            newItem: UserCircleEventStruct
        ): Boolean {
            val oldCircle = oldItem.circle
            val newCircle = newItem.circle
            // The same circle id with a different joinStatus counts as changed content, so
            // DiffUtil reports the row as changed.
            return oldCircle != null && newCircle != null && oldCircle.id == newCircle.id
                && oldCircle.joinStatus == newCircle.joinStatus
        }

    }
}

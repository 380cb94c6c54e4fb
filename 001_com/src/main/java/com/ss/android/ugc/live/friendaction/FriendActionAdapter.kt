/*
 * Adapts a paged list of FriendAction items into RecyclerView rows. Each item's actionType becomes
 * its view type, which picks a ViewHolderFactory from the injected map. Rows report an
 * interaction_show event as they attach, but only when the adapter's view model is a
 * FriendActionDetailViewModel. Binding is left to the base paging adapter, after which rows of
 * FriendActionBaseViewHolder show their divider on every row except the last.
 */
package com.ss.android.ugc.live.friendaction

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

import com.ss.android.ugc.core.model.media.FriendAction
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.ViewHolderFactory

import javax.inject.Inject
import javax.inject.Provider

class FriendActionAdapter @Inject constructor(factoryMap: Map<Int, Provider<ViewHolderFactory>>)
    : FactoryPagingAdapter<FriendAction>(FriendActionDiffCallback(), factoryMap) {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The range is empty when there are no data items (0..-1), and it leaves out positions
        // outside the data such as NO_POSITION, so only real items are tracked.
        if (holder.adapterPosition in 0..(getDataItemCount() - 1)) {
            trackShowEvent(holder.adapterPosition)
        }
    }

    private fun trackShowEvent(position: Int) {
        val dataViewModel = viewModel as? FriendActionDetailViewModel
        dataViewModel?.let {
            val data = getData(position) as FriendAction
            val str = if (data.actionType == 1) "like" else if (data.actionType == 2) "comment" else ""
            dataViewModel.extraBundle.let {
                V3Utils.newEvent().put("message_type", str)
                        .putEnterFrom(it.getString("enter_from"))
                        .put("event_page", "friend_status_list")
                        .putUserId(it.getLong("user_id")).submit("interaction_show")
            }
        }
    }

    override fun getNormalViewType(position: Int, item: Any?): Int {
        return resolveViewType(position, item as FriendAction?)
    }

    protected open fun resolveViewType(position: Int, item: FriendAction?): Int {
        // A null item falls back to the base adapter's view type; otherwise actionType 1 or 2
        // selects the like or comment factory bound in FriendActionDetailModule.
        return item?.actionType ?: super.getNormalViewType(position, item)
    }


    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindNormalViewHolder(holder, position)
        if (holder is FriendActionBaseViewHolder) {
            // With three items, positions 0 and 1 show the divider and position 2 hides it.
            holder.setDividerVisibility(position != getDataItemCount() - 1)
        }
    }

    companion object {
        private class FriendActionDiffCallback : DiffUtil.ItemCallback<FriendAction>() {
            override fun areItemsTheSame(oldItem: FriendAction, newItem: FriendAction): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: FriendAction, newItem: FriendAction): Boolean {
                return false
            }
        }
    }

}

/*
 * Supplies a paged RecyclerView list of hot-member items that are either a description or a rank
 * entry. The base adapter gets the diff callback and the injected map of view-holder factory
 * providers keyed by integer. Each item's view type is picked from its subtype. The diff callback
 * treats any two items of the same subtype as the same item and compares only their key fields to
 * decide on a rebind. Empty and placeholder views come from fixed layouts.
 */
package com.ss.android.ugc.live.community.hotmembers.ui

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3.PlaceholderViewHolder
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberDescription
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberItem
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberRank
import javax.inject.Provider

class CircleHotMemberAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter<HotMemberItem, RecyclerView.ViewHolder>(HotMemberDiffCallback(), factories) {
    class HotMemberDiffCallback : DiffUtil.ItemCallback<HotMemberItem>() {
        override fun areItemsTheSame(oldItem: HotMemberItem, newItem: HotMemberItem): Boolean {
            // Identity is by subtype alone, so two rank entries for different users still count as
            // the same item, and areContentsTheSame then decides whether the row rebinds.
            return oldItem is HotMemberDescription && newItem is HotMemberDescription
                    || oldItem is HotMemberRank && newItem is HotMemberRank
        }

        override fun areContentsTheSame(oldItem: HotMemberItem, newItem: HotMemberItem): Boolean {
            return when {
                oldItem is HotMemberDescription && newItem is HotMemberDescription -> {
                    oldItem.description == newItem.description
                }
                oldItem is HotMemberRank && newItem is HotMemberRank -> {
                    // A rank entry is unchanged only if both rank and user id match, so a row
                    // whose rank stays 3 while its user changes is reported as changed.
                    oldItem.rank == newItem.rank && oldItem.user.id == newItem.user.id
                }
                else -> false
            }
        }
    }

    override fun getNormalViewType(position: Int, data: HotMemberItem?): Int {
        // The when in resolveViewType has no else branch, so description and rank are the only
        // subtypes it can be handed.
        return resolveViewType(position, data as HotMemberItem)
    }

    override fun getEmptyResId(): Int {
        return R.layout.bwn
    }

    // view types are the layout ids of the item views
    protected fun resolveViewType(position: Int, data: HotMemberItem) = when(data) {
        is HotMemberDescription -> 2131690432
        is HotMemberRank -> 2131690435
    }

    override fun createPlaceholderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The placeholder is inflated with the inflater from CircleHotMemberUiInflaterProvider for
        // the parent's context, and attachToRoot is false so RecyclerView attaches the view
        // itself.
        return PlaceholderViewHolder(CircleHotMemberUiInflaterProvider.createInflater(parent.context).inflate(R.layout.bwo, parent, false))
    }
}

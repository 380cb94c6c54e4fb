/*
 * Paging adapter for a list that mixes circle-list rows, joined-order rows, favorite rows and
 * footer rows. Each row kind maps to its own fixed view-type constant, and other kinds fall back
 * to the base adapter's lookup. The diff callback treats two rows as the same item whenever they
 * share a kind, then compares their contents in a way that differs by kind. Before each bind,
 * circle view holders receive the join view model kept in circleViewModel.
 */
package com.ss.android.ugc.live.moment.mine.vm

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.moment.mine.ui.MomentMineCircleViewHolder
import javax.inject.Provider

class MomentMineCircleAdapter(viewHolderFactories: Map<Int, Provider<ViewHolderFactory<MomentMineItem>>>) : FactoryPagingAdapter<MomentMineItem>(ITEM_CALLBACK, viewHolderFactories){
    /**
     * Handed to every circle view holder on bind; until it is set from outside, the holders
     * receive null.
     */
    var circleViewModel: CircleJoinViewModel? = null

    override fun getEmptyResId(): Int {
        return R.layout.hwd
    }

    override fun supportFooter(): Boolean {
        return false
    }

    override fun getNormalViewType(position: Int, data: Any?): Int {
        return viewTypeOf(position, data as MomentMineItem)
    }

    override fun onBindNormalViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The view model is handed over before super binds the row's data, so it is in place by
        // then.
        if (holder is MomentMineCircleViewHolder) {
            (holder as MomentMineCircleViewHolder).setPayloads(circleViewModel)
        }
        super.onBindNormalViewHolder(holder, position)
    }

    /**
     * Each subclass gets one fixed constant; a row of any other kind defers to the base type
     * lookup.
     */
    protected fun viewTypeOf(position: Int, data: MomentMineItem): Int {
        if (data is CircleManageItem) {
            return 2131690445
        } else if (data is CircleVisitItem) {
            return 2131690447
        } else if(data is CircleJoinedOrdersItem){
            return 2131690450
        } else if (data is MomentMineFavoriteItem) {
            return 2131690443
        } else if (data is CircleFooterItem) {
            return 2131690441
        }else{
            return super.getNormalViewType(position, data)
        }
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<MomentMineItem>() {
            // Two rows count as the same item whenever both are the same subclass, so any two
            // favorite rows match whatever their circle ids; areContentsTheSame then decides
            // whether a row rebinds.
            override fun areItemsTheSame(oldItem: MomentMineItem, newItem: MomentMineItem): Boolean {
                return oldItem is CircleManageItem && newItem is CircleManageItem ||
                        oldItem is CircleVisitItem && newItem is CircleVisitItem ||
                        oldItem is CircleJoinedOrdersItem && newItem is CircleJoinedOrdersItem ||
                        oldItem is MomentMineFavoriteItem && newItem is MomentMineFavoriteItem ||
                        oldItem is CircleFooterItem && newItem is CircleFooterItem
            }

            override fun areContentsTheSame(oldItem: MomentMineItem, newItem: MomentMineItem): Boolean {

                if (oldItem is CircleManageItem && newItem is CircleManageItem) {
                    return isCircleListSame((oldItem as CircleManageItem).data, (newItem as CircleManageItem).data)
                } else if (oldItem is CircleVisitItem && newItem is CircleVisitItem) {
                    return isCircleListSame((oldItem as CircleVisitItem).data, (newItem as CircleVisitItem).data)
                }else if(oldItem is CircleJoinedOrdersItem && newItem is CircleJoinedOrdersItem)
                    // Joined-order rows always count as unchanged, so a change of title alone does
                    // not rebind them.
                    return true
                else if (oldItem is MomentMineFavoriteItem && newItem is MomentMineFavoriteItem) {
                    // Favorite rows compare only the circle id, so a change to any other circle
                    // field is not seen here.
                    return oldItem.data.id == newItem.data.id
                } else if (oldItem is CircleFooterItem && newItem is CircleFooterItem) {
                    return oldItem.title == newItem.title
                } else {
                    return false
                }
            }
        }

        /**
         * True only when both lists have the same size and every pair at the same position agrees
         * on id, missionStatus and joinStatus. For example, lists of 3 and 4 circles return false
         * at once, and a reordered list returns false at the first differing id.
         */
        fun isCircleListSame(oldList: List<Circle>, newList: List<Circle>): Boolean {

            if (oldList.size == newList.size) {
                for ((index, item) in oldList.withIndex()) {
                    if (item.id != newList[index].id ||
                            item.missionStatus !== newList[index].missionStatus ||
                            item.joinStatus !== newList[index].joinStatus
                    ) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}

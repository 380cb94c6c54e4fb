/*
 * Adapts a paged list of WrapItem rows for the circle discovery screen, building view holders
 * through factories keyed by view type. Items are diffed by plain equality. Each time a holder is
 * attached to the window, its item is mapped from its type to an event name, and that event is
 * submitted under the page "circle_discovery". The view type comes from the item's type, and type
 * 6 defers to the wrapped media's mediaType.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryBannerData
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryRecOrMineData
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import javax.inject.Provider

class CircleDiscoveryAdapter(
    factories: Map<Int, Provider<ViewHolderFactory>>
) : FactoryPagingAdapter<WrapItem>(WrapItemDiffCallback(), factories) {
    /**
     * Both checks use equals. An item whose fields changed therefore counts as a different item,
     * so DiffUtil treats it as a removal plus an insertion instead of an in-place change.
     */
    class WrapItemDiffCallback : DiffUtil.ItemCallback<WrapItem>() {
        override fun areItemsTheSame(oldItem: WrapItem, newItem: WrapItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: WrapItem, newItem: WrapItem): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * An empty name means the item has no show event, so nothing is submitted.
     */
    private fun reportShow(moc: String) {
        if (moc.isNotEmpty()) {
            V3Utils.newEvent().putEventPage("circle_discovery").submit(moc)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // adapterPosition is negative when the holder has no current position. Positions at or
        // past dataItemCount have no data item to read, so both cases are skipped before getItem
        // is called.
        val position = holder.adapterPosition
        if (position < 0 || position >= dataItemCount) {
            return
        }

        reportItemShow(getItem(position))
    }

    private fun reportItemShow(item: WrapItem?) {
        if (item == null) {
            return
        }

        // The casts are unchecked, so a type 1 or type 2 item must carry the matching data class
        // or this throws. Type 2 with no circleUniversityEntry, and any type other than 1 to 3,
        // yield an empty name and are not reported.
        val moc = when (item.type) {
            1 -> {
                val data = item.`object` as CircleDiscoveryRecOrMineData
                if( data.findCircleEntry != null) {
                    "pm_joined_circle_cell_show"
                } else {
                    "pm_find_circle_cell_show"
                }
            }

            2 -> {
                val data = item.`object` as CircleDiscoveryBannerData
                if (data.circleUniversityEntry != null) {
                    "pm_function_entrance_show"
                } else {
                    ""
                }
            }

            3 -> {
                "pm_discussion_cell_show"
            }
            else -> {
                ""
            }
        }

        reportShow(moc)
    }

    override fun getNormalViewType(i: Int, o: WrapItem): Int {
        return resolveViewType(i, o)
    }

    /**
     * Types 1 to 5 map to fixed view-type constants. For type 6, a CommunityFeedItem whose media
     * is present uses media.mediaType. If the object is of another class or the media is null, the
     * base adapter decides.
     */
    protected fun resolveViewType(i: Int, item: WrapItem): Int {
        return when (item.type) {
            1 -> 2131690418
            2 -> 2131690408
            3 -> 2131690410
            4 -> 2131690417
            5 -> 2131690412
            6 -> {
                val model = (item.`object` as? CommunityFeedItem)?.media
                model?.mediaType ?: super.getNormalViewType(i, item)
            }
            else -> super.getNormalViewType(i, item)
        }
    }
}

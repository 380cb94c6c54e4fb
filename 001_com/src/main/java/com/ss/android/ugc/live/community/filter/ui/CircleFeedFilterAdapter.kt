/*
 * Paging adapter for circle feed items that builds view holders from the injected factory map
 * keyed by view type. Media items of type 4 or 5 get their own fixed view types, and every other
 * item falls back to the base class's choice. The header is a placeholder holder over an inflated
 * layout, and diffing compares items by identity and contents by equals.
 */
package com.ss.android.ugc.live.community.filter.ui

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3.PlaceholderViewHolder
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import javax.inject.Provider

class CircleFeedFilterAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) :
    FactoryPagingAdapter<CommunityFeedItem>(DiffCallback(), factories) {
    override fun getEmptyResId(): Int {
        return R.layout.bwh
    }

    /**
     * Sends every normal item through getMediaViewType so the media-type override applies.
     */
    override fun getNormalViewType(position: Int, feedItem: CommunityFeedItem?): Int {
        return getMediaViewType(position, feedItem)
    }

    /**
     * The header layout is inflated with CircleFilterInflater's inflater for the parent's context.
     */
    override fun createHeaderViewHolder(parent: ViewGroup, headerType: Int): RecyclerView.ViewHolder =
        PlaceholderViewHolder(
            CircleFilterInflater.createInflater(parent.context)
                .inflate(R.layout.bwi, parent, false)
        )

    /**
     * A null item or null media skips the switch. For example, mediaType 4 returns the first fixed
     * id, and mediaType 7 goes to the base class.
     */
    protected fun getMediaViewType(position: Int, feedItem: CommunityFeedItem?): Int {
        val media = feedItem?.media

        if (media != null) {
            // media types 4 and 5 use their own view types
            when (media.mediaType) {
                4 -> return 2131690426
                5 -> return 2131690424
            }
        }
        return super.getNormalViewType(position, feedItem)
    }

    /**
     * Because items match only by identity, an equal but newly created item counts as a different
     * item, so DiffUtil reports a removal plus an insertion rather than a change.
     */
    class DiffCallback : DiffUtil.ItemCallback<CommunityFeedItem>() {
        override fun areContentsTheSame(oldItem: CommunityFeedItem, newItem: CommunityFeedItem): Boolean {
            return (oldItem == newItem)
        }

        override fun areItemsTheSame(oldItem: CommunityFeedItem, newItem: CommunityFeedItem): Boolean {
            return (oldItem === newItem)
        }
    }
}

/*
 * Maps discovery sub-page feed items to list layouts: the generic view-type hook casts each item
 * to FeedItem and picks a layout by the item's type. The layout resource id itself is returned as
 * the view type, so items with the same layout share a view type.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedAdapter
import com.ss.android.ugc.live.newdiscovery.subpage.data.DiscoveryFeedItem
import com.ss.android.ugc.live.search.service.MobService
import javax.inject.Provider

class SubPageAdapter(factories: Map<Int, Provider<ViewHolderFactory>>,
                     mobService: MobService?) : FindFeedAdapter(factories, mobService) {

    override fun getNormalViewType(position: Int, item: Any?): Int {
        // The cast accepts null, but an item of any other type throws ClassCastException here.
        return getFeedViewType(position, item as FeedItem?)
    }

    protected fun getFeedViewType(position: Int, item: FeedItem?): Int {
        // A null item or any type not listed below falls to the base default view type.
        return when(item?.type){
            DiscoveryFeedItem.ItemType.BANNER -> R.layout.fragment_discovery_item
            // COURSE and HOT_TOPIC share one layout, so they get the same view type.
            DiscoveryFeedItem.ItemType.COURSE,
            DiscoveryFeedItem.ItemType.HOT_TOPIC -> R.layout.item_discovery_rank
            DiscoveryFeedItem.ItemType.RANK -> R.layout.item_discovery_title_rank
            DiscoveryFeedItem.ItemType.DANCE_GROUP -> R.layout.item_discovery_dance_circle_content
            DiscoveryFeedItem.ItemType.VIDEO -> R.layout.item_discovery_video
            DiscoveryFeedItem.ItemType.TITLE -> R.layout.find_feed_item_title
            DiscoveryFeedItem.ItemType.CLASSIFIED_CARDS -> R.layout.item_find_feed_classified_cards
            else -> getDefaultViewType()
        }
    }
}

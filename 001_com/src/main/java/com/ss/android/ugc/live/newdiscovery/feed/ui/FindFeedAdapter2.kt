/*
 * Extends FindFeedAdapter so that the view type is chosen from each item's own type, giving type-3
 * feed items a dedicated layout.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.search.service.MobService

import javax.inject.Provider

class FindFeedAdapter2(factories: Map<Int, Provider<ViewHolderFactory>>, moService: MobService) : FindFeedAdapter(factories, moService) {
    override fun getNormalViewType(i: Int, any: Any?): Int {
        // The item must be a FeedItem or null; any other object makes this cast throw.
        return getViewTypeForItem(i, (any as FeedItem?))
    }
  // Items of type 3 get their own layout; all others use the adapter's default view type
  protected  open  fun getViewTypeForItem(position: Int, item: FeedItem?): Int {
            // A null item has a null type and falls through to the default branch.
            return when (item?.type) {
                3 -> {
                    R.layout.cap
                }
                else -> placeholderViewType
            }
    }
}

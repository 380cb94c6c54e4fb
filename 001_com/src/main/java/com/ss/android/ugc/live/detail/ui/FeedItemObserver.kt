/*
 * Keeps the fragment's visibility hint in step with the shared view model when
 * SIMPLE_LIVE_OPTIMIZE is enabled.
 */
package com.ss.android.ugc.live.detail.ui

import android.arch.lifecycle.Observer
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel

class FeedItemObserver(private val viewModel: DetailAndProfileViewModel,
                       private val fragment: FeedDetailFragment): Observer<FeedItem> {
    override fun onChanged(feedItem: FeedItem?) {
        // Items match if they are the same instance or both have non-null items with equal ids;
        // for example, two FeedItem objects for room id 5 match.
        val isSameItem = feedItem === fragment.feedItem || (feedItem?.item != null &&
                fragment.feedItem?.item != null && fragment.feedItem?.item?.id == feedItem.item.id)
        if (SIMPLE_LIVE_OPTIMIZE.value) {
            fragment.setUserVisibleHint(isSameItem && viewModel.isVisible)
        }
    }
}

/*
 * Stateless singleton listener that does nothing when a feed item's detail is entered.
 */
package com.ss.android.ugc.live.flame.group

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter

internal object NoopEnterDetailListener : FeedOwnerAdapter.EnterDetailListener {
  override fun onEnterDetail(feedItem: FeedItem) {
  }
}

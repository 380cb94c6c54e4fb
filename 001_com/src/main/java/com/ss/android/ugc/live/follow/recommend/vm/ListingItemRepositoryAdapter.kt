/*
 * Presents a follow-recommend paging listing through the ItemRepository and ShareItemProvider
 * interfaces as a read-only view. Every lookup reads the listing's current page-list value at call
 * time; nothing is cached. The update, clear, delete, markRead, observe and handleItem methods
 * change nothing. getFeedItem(id) wraps the id in MixIdPredicate and reuses the matcher lookup.
 * The share provider hands back the FeedDataSource given at construction.
 */
package com.ss.android.ugc.live.follow.recommend.vm

import android.arch.lifecycle.LifecycleOwner
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.utils.SuffixKeyUtils
import com.ss.android.ugc.live.feed.model.FeedDataSource
import com.ss.android.ugc.live.feed.repository.ItemRepository
import com.ss.android.ugc.live.feed.repository.ShareItemProvider
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem
import io.reactivex.functions.Consumer

class ListingItemRepositoryAdapter(
  private val listing: PagingListing<FollowRecommendItem>?, private val shareItemRepository: FeedDataSource?
): ItemRepository<FollowRecommendItem>, ShareItemProvider {
  override fun update(id: String) {

  }

  override fun clear() {
  }

  /**
   * Always reports that nothing was deleted.
   */
  override fun deleteItem(id: String): Boolean = false

  override fun deleteItem(matcher: ItemMatcher<FollowRecommendItem>?): Boolean = false

  /**
   * Returns the first current item the matcher accepts. Returns null when the matcher, listing,
   * page list or its value is null, or when no item matches.
   */
  override fun getFeedItem(matcher: ItemMatcher<FollowRecommendItem>?): FollowRecommendItem? {
    if (matcher == null) {
      return null
    }
    return listing?.pageList?.value?.firstOrNull {
      matcher.test(it)
    }
  }

  /**
   * Items whose item is null pass a null mixId into SuffixKeyUtils.equal.
   */
  override fun getFeedItem(id: String): FollowRecommendItem? = getFeedItem(MixIdPredicate(id))

  override fun extra(): Extra? = null

  /**
   * Copies into a new list, so callers may change the result without touching the listing. Returns
   * an empty list when there is no page-list value.
   */
  override fun getFeedItems(): MutableList<FollowRecommendItem> {
    val items = mutableListOf<FollowRecommendItem>()
    listing?.pageList?.value?.let {
      items.addAll(it)
    }
    return items
  }

  override fun markRead(item: FeedItem?) {
  }

  override fun observe(owner: LifecycleOwner?) {
  }

  override fun handleItem(matcher: ItemMatcher<FeedItem>?, consumer: Consumer<FeedItem>?) {
  }

  override fun getListing(): PagingListing<FollowRecommendItem>? = listing

  override fun getDetailFeedShareItem(): FeedDataSource? = shareItemRepository

  // Matches an item whose mix id equals the given id.
  private class MixIdPredicate(private val id: String) : ItemMatcher<FollowRecommendItem> {

    override fun test(feedItem: FollowRecommendItem): Boolean {
      return SuffixKeyUtils.equal(feedItem.item?.mixId, id)
    }
  }
}

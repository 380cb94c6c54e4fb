/*
 * Describes a circle's flagged-item feed: a paged listing of items, plus calls to hide an item
 * with a reason or keep it, each answered as an Observable.
 */
package com.ss.android.ugc.live.community.filter.repository

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import io.reactivex.Observable

interface CircleFeedFilterRepository {

  fun getBadItemsList(circleId: Long): PagingListing<CommunityFeedItem>

  fun hideItem(itemId: Long, circleId: Long, reason: String): Observable<Any>

  fun keepItem(itemId: Long, circleId: Long): Observable<Any>
}

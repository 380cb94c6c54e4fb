/*
 * Loads a circle's flagged items page by page and sends hide or keep decisions. getBadItemsList
 * stores the circle id and builds a CachedPagingController that uses this object as its loader.
 * Each page comes from createObservable, which sends the stored circle id, PAGE_SIZE and the saved
 * cursor, then stores the cursor from the reply for the next page. All requests run on the io
 * scheduler and deliver on the main thread, and mappers unwrap the Response bodies. The circle id
 * is set only in getBadItemsList, so calling it comes before any page load.
 */
package com.ss.android.ugc.live.community.filter.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

private typealias ItemsWithExtra = Pair<MutableList<CommunityFeedItem>, Extra>

class CircleFeedFilterRepositoryImpl(private val feedFilterApi: CircleFeedFilterApi) :
  ObservableLoader<CommunityFeedItem>, CircleFeedFilterRepository {

  private var circleId: Long = 0

  // cursor for the next page, reset on an initial load
  @JvmField
  var maxCursor: Long = 0

  // The key and pageSize arguments are not used; the request always uses PAGE_SIZE and the stored
  // cursor. An initial load sets the cursor back to 0 so that a refresh starts from the first
  // page.
  override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<ItemsWithExtra> {
    if (initial) {
      maxCursor = 0
    }

    // The cursor is updated in doOnNext, before mapping, so the next page call sees it. For
    // example, a reply whose extra has maxCursor 1234 makes the next request send 1234, while a
    // reply with no extra sets it back to 0.
    return feedFilterApi.getBadItemsList(circleId,PAGE_SIZE,maxCursor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
      maxCursor = it.extra?.maxCursor ?: 0
    }.map (ItemsWithExtraMapper)
  }

  override fun hideItem(itemId: Long, circleId: Long, reason: String): Observable<Any> {
    // The fixed source value from the companion is sent along with the item, circle and reason.
    return feedFilterApi.hideItem(itemId,circleId,from,reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(HideItemMapper)
  }

  override fun getBadItemsList(circleId: Long): PagingListing<CommunityFeedItem> {
    this.circleId = circleId

    // Placeholders are off, and the prefetch distance equals the page size (10), so the next page
    // is asked for once the list is within 10 items of its end.
    return CachedPagingController<CommunityFeedItem>().loadMoreCallback(this).pageConfig(
      PagedList.Config.Builder().setEnablePlaceholders(false)
        .setPageSize(PAGE_SIZE)
        .setPrefetchDistance(PAGE_SIZE)
        .build()
    ).build()
  }

  override fun keepItem(itemId: Long, circleId: Long): Observable<Any> {
    return feedFilterApi.keepItem(itemId,circleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(KeepItemMapper)
  }

  companion object {
    private const val PAGE_SIZE = 10
    private const val from = "manage_page"
  }

  // Pairs the item list with its Extra, the shape that createObservable declares.
  private object ItemsWithExtraMapper: Function<Response<MutableList<CommunityFeedItem>>, ItemsWithExtra> {
    override fun apply(it: Response<MutableList<CommunityFeedItem>>): ItemsWithExtra {
      return Pair(it.data, it.extra)
    }
  }

  private object HideItemMapper: io.reactivex.functions.Function<Response<Any>, Any>{
    override fun apply(it: Response<Any>): Any {
      return it.data
    }
  }

  private object KeepItemMapper: io.reactivex.functions.Function<Response<Any>, Any>{
    override fun apply(it: Response<Any>): Any {
      return it.data
    }
  }
}

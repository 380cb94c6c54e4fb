/*
 * Loads pages of discovery recommendations from FindRecommendApi and exposes them through a cached
 * paging controller. Each request sends the offset, last card id and extra cursor stored on the
 * instance. An initial load resets these values, and every response overwrites them before
 * CardListMapper turns the response into a card list with an optional leading banner card. Because
 * the cursor is shared mutable state, each load depends on the values written by the previous
 * response.
 */
package com.ss.android.ugc.live.newdiscovery.feed

import android.arch.paging.PagedList
import android.util.Pair
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.newdiscovery.api.FindRecommendApi
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse
import com.ss.android.ugc.live.newdiscovery.model.CardData
import com.ss.android.ugc.live.newdiscovery.model.CardType
import com.ss.android.ugc.live.newdiscovery.model.FindRecommendData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class FindRecommendDataSource(val api: FindRecommendApi) : ObservableLoader<CardData>, DiscoveryDataProvider {
    /**
     * The id and count arguments are unused; paging is driven only by the stored cursor.
     */
    override fun createObservable(initial: Boolean, id: Long?, count: Int): Observable<Pair<List<CardData>, Extra>> {
        if (initial) {
            offset = 0
            lastId = 0
            extra = null
        } else {
            // Only load-more requests are reported as this analytics event.
            V3Utils.newEvent().submit("pm_search_discover_loadmore")
        }
        return api.getFindRecommendData(offset, lastId, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response: ApiResponse<FindRecommendData>? ->
                    // remember the paging cursor returned by the server for the next request
                    offset = response?.extra?.offset ?: 0
                    lastId = response?.extra?.lastCardId ?: 0L
                    extra = response?.extra?.extra
                }
                .map(CardListMapper())
    }

    override fun getDiscoveryData(): PagingListing<CardData> {
        // Builds a new controller on every call, with pages of 20, no placeholders, and the next
        // page requested when loading comes within 4 items of the end.
        return CachedPagingController<CardData>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(20)
                        .setPrefetchDistance(4)
                        .build()).build()
    }

    /**
     * The cursor fields are written in doOnNext on the main thread and read when the next request
     * is built.
     */
    @JvmField
    var offset = 0
    @JvmField
    var extra: String? = null
    @JvmField
    var lastId: Long = 0


    private class CardListMapper : Function<ApiResponse<FindRecommendData>, Pair<List<CardData>, Extra>> {
        override fun apply(response: ApiResponse<FindRecommendData>): Pair<List<CardData>, Extra> {
            val dataList = ArrayList<CardData>()
            val cards = response.data?.cards
            // When the response carries a banner, it becomes the first card of that page, so each
            // page with a banner starts with its own banner card.
            if (!CollectionUtils.isEmpty(response.data?.banner)) {
                val bannerCard = CardData(CardType.BANNER)
                bannerCard.banner = response.data?.banner
                dataList.add(bannerCard)
            }
            if (!CollectionUtils.isEmpty(cards)) {
                dataList.addAll(cards!!)
            }
            // The server's extra is passed through unchanged as the paging Extra.
            return Pair.create(dataList, response.extra)
        }
    }

    companion object {
    }
}

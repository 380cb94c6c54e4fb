/*
 * Loads hot topics page by page for the paging layer. fetch builds a CachedPagingController that
 * calls back into createObservable for each page, using 10-item pages, a prefetch distance of 4
 * and no placeholders. The paging position lives in offset and lastId, which each response's extra
 * overwrites on the main thread. Each request therefore depends on the previous one having
 * completed, and a reset zeroes both fields to start from the top.
 */
package com.ss.android.ugc.live.newdiscovery.topic.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse
import com.ss.android.ugc.live.newdiscovery.subpage.data.SpecialTopicStruct as SpecialTopic
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class HotTopicRepositoryImpl(private val topicApi: HotTopicApi) : TopicRepository,
        ObservableLoader<TopicStruct> {

    var offset = 0
    var lastId = 0L

    val api: HotTopicApi
        get() = topicApi

    override fun fetch(): PagingListing<TopicStruct> {
        return CachedPagingController<TopicStruct>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(10)
                        .setPrefetchDistance(4).build())
                .build()

    }

    /**
     * The cursor and count arguments are not read; the request position comes only from the offset
     * and lastId fields.
     */
    override fun createObservable(isReset: Boolean, cursor: Long?, count: Int): Observable<Pair<List<TopicStruct>, Extra?>> {

        if (isReset) {
            offset = 0
            lastId = 0
        }
        // offset and lastId are read when createObservable is called, not when the result is
        // subscribed, so the request uses the values stored by the last completed response.
        return api.getTopicList(offset, lastId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    // Keep the server's paging cursor for the next request
                    it?.extra?.let {
                        // If the response or its extra is null, the stored cursor is kept and the
                        // next request repeats the same offset and lastId.
                        offset = it.offset
                        lastId = it.lastId
                    }
                }.map(TopicListMapper)
    }

    object TopicListMapper : Function<ApiResponse<SpecialTopic>, Pair<List<TopicStruct>, Extra?>> {
        override fun apply(t: ApiResponse<SpecialTopic>): Pair<List<TopicStruct>, Extra?> {
            // The list is null when data or topics is null. An extra that is not an Extra becomes
            // null through the safe cast.
            return Pair.create(t.data?.topics, t.extra as? Extra)
        }
    }

    companion object
}

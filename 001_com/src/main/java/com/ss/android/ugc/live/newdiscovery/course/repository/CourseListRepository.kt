/*
 * Loads course pages from CourseListApi with a cursor of offset and lastId that each response's
 * extra advances for the next call. fetch hands this loader to a cached paging controller, which
 * then drives createObservable for the first and later pages.
 */
package com.ss.android.ugc.live.newdiscovery.course.repository

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseListRepository(val api: CourseListApi) : ObservableLoader<Media>, CoursePageSource {

    companion object

    var lastId = 0L

    var offset = 0

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<Media>, Extra>> {
        // An initial load resets the cursor to 0 and 0, so a refresh restarts from the first page.
        if (initial) {
            offset = 0
            lastId = 0L
        }
        return api.getCourseList(offset, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    response?.extra?.run {
                        this@CourseListRepository.offset = offset
                        this@CourseListRepository.lastId = lastId
                    }
                }.map(CourseItemMapper)
    }

    override fun fetch(): PagingListing<Media> {
        return CachedPagingController<Media>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10).setPrefetchDistance(4).build())
                .build()
    }
}

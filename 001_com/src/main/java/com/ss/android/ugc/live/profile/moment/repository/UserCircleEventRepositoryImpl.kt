/*
 * Loads a user's circle events page by page using a server cursor. getUserCircleEventList stores
 * the user id and builds a paged listing with this object as its load callback. createObservable
 * then fetches each page with maxCursor, updates the cursor from the response and drops incomplete
 * entries. It reads the lateinit id, so getUserCircleEventList must run before any load.
 */
package com.ss.android.ugc.live.profile.moment.repository

import android.arch.paging.PagedList
import android.text.TextUtils
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.LiveDataBuilder
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.profile.moment.model.UserCircleEventStruct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserCircleEventRepositoryImpl(private val api: UserCircleEventApi) :
    ObservableLoader<UserCircleEventStruct>,
    UserCircleEventRepository {
    companion object {
        private const val PAGING_SIZE = 10
    }

    private lateinit var encryptedUserId: String
    /**
     * Cursor sent with the next request; replaced by each response's extra.maxCursor.
     */
    @JvmField
    var maxCursor = 0L
    override fun getUserCircleEventList(encryptedUserId: String): PagingListing<UserCircleEventStruct> {
        this.encryptedUserId = encryptedUserId
        return LiveDataBuilder<UserCircleEventStruct>()
            .loadMoreCallback(this)
            .pageConfig(
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(PAGING_SIZE)
                    .setPrefetchDistance(PAGING_SIZE)
                    .build()
            )
            .build()
    }

    override fun createObservable(
        isFirstLoad: Boolean,
        k: Long?,
        key: Int
    ): Observable<Pair<List<UserCircleEventStruct>, Extra>> {
        // A first load restarts from cursor 0 instead of continuing from the previous page.
        if (isFirstLoad) {
            maxCursor = 0
        }
        return api.getUserCircleEventList(encryptedUserId, maxCursor)
            .subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnNext {
                // A missing response or extra resets the cursor to 0.
                maxCursor = it?.extra?.maxCursor ?: 0
            }.map {
                Pair.create(getValidList(it.data), it.extra)
            }
    }

    fun getValidList(
        dateList: List<UserCircleEventStruct>
    ): List<UserCircleEventStruct> {
        val tempList = arrayListOf<UserCircleEventStruct>()
        dateList.forEach {
            // Entries without a circle or with a null or empty title are skipped; for example, 10
            // results with 2 untitled yield 8 rows.
            if (it.circle == null || TextUtils.isEmpty(it.eventTitle)) {
                return@forEach
            }
            tempList.add(it)
        }
        return tempList
    }

}

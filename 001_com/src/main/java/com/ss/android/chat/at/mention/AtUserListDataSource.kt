/*
 * Pages the contacts offered for @-mentions from the recent-contacts API. query stores the user
 * type and builds a cached paging controller that calls createObservable for each page. The shared
 * maxCursor field carries the server cursor from one request to the next and is reset on the
 * initial load. Each response is dropped if it has no data, then merged into a list with recent
 * contacts before followed users, duplicates removed, and capped at 30.
 */
package com.ss.android.chat.at.mention

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.chat.at.api.RecentContactsApi
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.chat.RecentContactsStruct
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.at.model.AtUserModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class AtUserListDataSource(private val api: RecentContactsApi) : ObservableLoader<AtUserModel> {
    @JvmField
    var maxCursor: Long = 0
    /**
     * Set by query before the controller starts loading; every request sends this value.
     */
    var userType: Int = 0

    companion object {
        const val pageSize = 30
    }

    fun query(userType: Int): PagingListing<AtUserModel> {
        this.userType = userType
        return CachedPagingController<AtUserModel>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                        .setPageSize(pageSize)
                        .setPrefetchDistance(4)
                        .build())
                .build()
    }

    /**
     * Requests always use the companion pageSize of 30; the pageSize argument is not used.
     */
    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<MutableList<AtUserModel>, Extra>> {
        if (initial) {
            maxCursor = 0
        }
        return api.getContactsList(userType, AtUserListDataSource.pageSize, maxCursor)
                .doOnNext {
                    // The cursor advances before the filter, so a response with null data still
                    // moves the next request forward.
                    maxCursor = it.extra.maxCursor
                }
                .filter(ValidDataPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(AtUserMapper)
    }

    private object ValidDataPredicate : Predicate<Response<RecentContactsStruct>> {
        override fun test(it: Response<RecentContactsStruct>): Boolean {
            return it.data != null
        }
    }

    private object AtUserMapper : Function<Response<RecentContactsStruct>, Pair<MutableList<AtUserModel>, Extra>> {
        override fun apply(it: Response<RecentContactsStruct>): Pair<MutableList<AtUserModel>, Extra> {
            val aggregateList = ArrayList<AtUserModel>()
            // Only ids from recentList are recorded, so followed users are checked only against
            // recent contacts.
            val uniqueIdSet = HashSet<Any>()
            if (it.data.recentList?.isNotEmpty() == true) {
                it.data.recentList?.forEach { recentContact ->
                    AtUserModel.transToAtUserModel(recentContact)?.let {
                        aggregateList.add(it)
                        uniqueIdSet.add(it.userId)
                    }
                }
            }
            if (it.data.followedList?.isNotEmpty() == true) {
                it.data.followedList?.forEach { chatUser ->
                    AtUserModel.transToAtUserModel(chatUser)?.let {
                        if (!uniqueIdSet.contains(it.userId)) {
                            aggregateList.add(it)
                        }
                    }
                }
            }
            // Example: 25 recent plus 10 new followed users gives 35, trimmed to the first 30, so
            // the last 5 followed users are dropped. With 20 recent and 15 followed, 5 of them
            // already recent, the result is 30 and nothing is cut.
            val resultList = if (aggregateList.size > pageSize) ArrayList(aggregateList.subList(0, pageSize)) else aggregateList
            return Pair.create(resultList, it.extra)
        }
    }
}

/*
 * Loads pages of AtUserModel contacts from RecentContactsApi into a cached paged list. query
 * stores the userType and builds the controller with this object as its loader. The controller
 * then calls createObservable, which requests 30 contacts at the current maxCursor on the io
 * thread and saves the next cursor. It then drops responses without data and merges recent and
 * followed contacts on the main thread.
 */
package com.ss.android.ugc.live.at.paging

import android.arch.paging.PagedList
import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.chat.RecentContactsStruct
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.live.at.api.RecentContactsApi
import com.ss.android.ugc.live.at.model.AtUserModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class RecentAtUserDataSource(
        private val api: RecentContactsApi
) : ObservableLoader<AtUserModel> {

    companion object {
        /**
         * Puts recent contacts first, then adds followed contacts whose id is not among them, and
         * drops entries that transToAtUserModel maps to null. For example, 25 recent plus 10 new
         * followed gives 35, which is cut to the first 30: all 25 recent and 5 followed.
         */
        private object ChatCollectMapper : Function<Response<RecentContactsStruct>, Pair<List<AtUserModel>, Extra>> {
            override fun apply(it: Response<RecentContactsStruct>): Pair<List<AtUserModel>, Extra> {
                val result = mutableListOf<AtUserModel>()
                val followedList = hashSetOf<Long>()

                if (it.data.recentList?.isNotEmpty() == true) {
                    it.data.recentList?.forEach {
                        AtUserModel.transToAtUserModel(it)?.let {
                            result.add(it)
                            followedList.add(it.userId)
                        }
                    }
                }
                if (it.data.followedList?.isNotEmpty() == true) {
                    it.data.followedList?.forEach {
                        AtUserModel.transToAtUserModel(it)?.let {
                            if (!followedList.contains(it.userId)) {
                                result.add(it)
                            }
                        }
                    }
                }
                // The cut is copied into a new ArrayList rather than returned as a view over
                // result.
                val resList = if (result.size > 30) ArrayList(result.subList(0, 30)) else result
                return Pair.create(resList, it.extra)
            }

        }

        private object NonNullDataFilter : Predicate<Response<RecentContactsStruct>> {
            override fun test(t: Response<RecentContactsStruct>): Boolean {
                return t.data != null
            }
        }
    }

    /**
     * Cursor for the next request: reset to 0 on an initial load, then replaced by each response's
     * extra.maxCursor. It is read before the null-data filter runs.
     */
    @JvmField
    var maxCursor: Long = 0

    var userType = 0

    fun query(userType: Int): PagingListing<AtUserModel> {
        this.userType = userType
        return CachedPagingController<AtUserModel>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder().setPageSize(30).setPrefetchDistance(4).build())
                .build()
    }

    override fun createObservable(initial: Boolean, key: Long?, pageSize: Int): Observable<Pair<List<AtUserModel>, Extra>> {
        if (initial) {
            maxCursor = 0
        }
        // The key and pageSize arguments are not used; every request asks for 30.
        return api.getContactsList(userType, 30, maxCursor)
                .doOnNext { maxCursor = it.extra.maxCursor }
                .filter(NonNullDataFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ChatCollectMapper)
    }
}

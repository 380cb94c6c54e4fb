/*
 * Loads recent contacts page by page and flattens each response into one list of wrapped items: a
 * title and recent users, then a second title and followed users not already listed. query stores
 * the recent type and builds a paged listing that calls createObservable back. createObservable
 * tracks the cursor and replaces wrapItemList with each new page, and build wraps that list,
 * narrowed by a nickname keyword, in a static source.
 */
package com.ss.android.ugc.live.at.repository

import android.arch.paging.PagedList
import android.text.TextUtils
import android.util.Pair
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.ListDataSourceBuilder
import com.ss.android.ugc.core.paging.cache.LiveDataBuilder
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.at.api.RecentContactsApi
import com.ss.android.ugc.live.at.model.AtUserModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecentContactsRepository(private val api: RecentContactsApi) : ObservableLoader<WrapItem> {
    companion object {

    }

    /**
     * Set by query and sent with every request, so query must run before pages load.
     */
    var recentType: Int = 0
    /**
     * Cursor from the last response, sent with the next request.
     */
    @JvmField
    var maxCursor: Long = 0L
    /**
     * Holds only the latest loaded page, because each response replaces it.
     */
    @JvmField
    var wrapItemList: MutableList<WrapItem> = ArrayList()
    private val atUserList = ArrayList<AtUserModel>()

    /**
     * 获得实例的方法1
     */
    fun build(filter: String) = ListDataSourceBuilder<WrapItem>()
            .setList(filterWrapItems(filter)).build()

    /**
     * 获得实例的方法2
     */
    fun query(recentType: Int): PagingListing<WrapItem> {
        // Stored for createObservable, which the listing calls through loadMoreCallback; pages
        // hold 20 items with a prefetch distance of 4.
        this.recentType = recentType
        return LiveDataBuilder<WrapItem>()
                .loadMoreCallback(this)
                .pageConfig(PagedList.Config.Builder()
                        .setPageSize(20)
                        .setPrefetchDistance(4)
                        .build())
                .build()
    }

    /**
     * An empty filter returns wrapItemList itself, not a copy. Otherwise title items drop out,
     * because their object is not an AtUserModel, and each match is rewrapped with type 4; for
     * example, filter "Ab" keeps nickname "xabc".
     */
    private fun filterWrapItems(filter: String): List<WrapItem> {
        if (TextUtils.isEmpty(filter)) {
            return wrapItemList
        } else {
            val searchResult = ArrayList<WrapItem>()
            for (item in wrapItemList) {
                val atUserModel = item.`object` as? AtUserModel
                if (matchesKeyword(atUserModel?.nickname, filter)) {
                    searchResult.add(WrapItem(4, item.`object`))
                }
            }
            return searchResult
        }

    }

    /**
     * Case-insensitive substring test; a null or empty nickname or keyword never matches.
     */
    private fun matchesKeyword(str: String?, keyword: String?): Boolean {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyword)) {
            return str!!.toLowerCase().contains(keyword!!.toLowerCase())
        }
        return false
    }

    override fun createObservable(isStart: Boolean, adjacent: Long?, pageSize: Int): Observable<Pair<List<WrapItem>, Extra>> {
        if (isStart) {
            // A fresh load starts again from cursor zero.
            maxCursor = 0L
        }
        // Always requests 20 items whatever pageSize is; the cursor is updated before the
        // null-data filter, so a dropped response still moves it forward.
        return api.getContactsList(recentType, 20, maxCursor)
                .doOnNext { response -> maxCursor = response.extra.maxCursor }
                .filter(RecentContactsFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    wrapItemList = ArrayList()
                    // Ids of recent users, used to skip the same users in the followed section.
                    val usedUserSet = HashSet<Any>()
                    // The recent title is added only for a non-empty list; contacts that fail
                    // conversion are skipped.
                    if (response.data.recentList != null && !response.data.recentList.isEmpty()) {
                        wrapItemList.add(WrapItem(0, ResourceUtils.getString(R.string.inp)))
                        response.data.recentList?.forEach {
                            val atUserModel = AtUserModel.transToAtUserModel(it)
                            if (atUserModel != null) {
                                wrapItemList.add(WrapItem(2, atUserModel))
                                usedUserSet.add(atUserModel.userId)
                            }
                        }
                    }
                    if (response.data.followedList != null && !response.data.followedList.isEmpty()) {
                        var title = ResourceUtils.getString(R.string.inl)
                        if (GraphProvider.combinationGraph().provideIM().needChangeText()) {
                            title = ResourceUtils.getString(R.string.ink)
                        }
                        wrapItemList.add(WrapItem(1, title))

                        response.data.followedList?.forEach {
                            val atUserModel = AtUserModel.transToAtUserModel(it)
                            // Example: recent holds users 7 and 9, followed holds 9 and 12; only
                            // 12 is added here.
                            if (atUserModel != null && !usedUserSet.contains(atUserModel.userId)) {
                                wrapItemList.add(WrapItem(4, atUserModel))
                            }
                        }
                    }
                    Pair.create(wrapItemList, response.extra)
                }
    }
}

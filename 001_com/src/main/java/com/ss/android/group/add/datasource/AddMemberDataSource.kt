/*
 * Loads addable members for a group page by page and keeps the latest page for local name
 * filtering. query stores the group id and returns a paged listing that uses createObservable as
 * its loader. Each load advances maxCursor, posts the server total and rebuilds list with a header
 * item in front. build wraps the filtered list in a static listing, so it reflects only what the
 * last load produced.
 */
package com.ss.android.group.add.datasource

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PagedList
import android.text.TextUtils
import android.util.Pair
import com.ss.android.group.add.api.AddMemberApi
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.core.paging.cache.CachedPagingController
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController
import com.ss.android.ugc.core.paging.source.ObservableLoader
import com.ss.android.ugc.core.utils.ResourceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 添加成员的数据源，可以刷新
 */
class AddMemberDataSource(private val api: AddMemberApi) : ObservableLoader<ChatCollectItem> {
    @JvmField
    var maxCursor: Long = 0
    private var groupId: Long? = 0
    var total: MutableLiveData<Int> = MutableLiveData()
    @JvmField
    var list = mutableListOf<ChatCollectItem>()

    fun build(filter: String): PagingListing<ChatCollectItem> {
        return SimpleCachedPagingController<ChatCollectItem>()
            .setList(filterItems(filter))
            .build()
    }

    private fun filterItems(filter: String): List<ChatCollectItem> {
        // An empty filter returns list itself; otherwise matching is a case-insensitive substring
        // test on the user name, and unnamed items never match, e.g. filter "an" keeps "Anna".
        if(TextUtils.isEmpty(filter)) return list
        val filterList = mutableListOf<ChatCollectItem>()
        for(info in list){
            if(matchesName(info.userInfo?.name, filter)){
                filterList.add(info)
            }
        }
        return filterList
    }

    fun query(groupId: Long?): PagingListing<ChatCollectItem> {
        this.groupId = groupId
        return CachedPagingController<ChatCollectItem>()
            .loadMoreCallback(this)
            .pageConfig(PagedList.Config.Builder().setPageSize(300).setPrefetchDistance(4).build())
            .build()
    }


    private fun matchesName(name: String?, filter: String?): Boolean {
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(filter)) return false
        return name!!.toLowerCase().contains(filter!!.toLowerCase())
    }

    override fun createObservable(
        initial: Boolean,
        key: Long?,
        pageSize: Int
    ): Observable<Pair<List<ChatCollectItem>, Extra>> {
        if (initial) maxCursor = 0
        // key and pageSize are ignored: every request asks for 300 items from the current cursor,
        // matching the page size set in query.
        return api.getAddMemberList(maxCursor, 300, groupId)
            .doOnNext {
                maxCursor = it.extra.maxCursor
                if ((it.extra?.total ?: -1) > 0) {
                    // postValue is used because doOnNext runs on the io thread, before observeOn;
                    // totals of zero or less are not posted.
                    total.postValue(it.extra.total)
                }
            }
            .filter(DataPresentPredicate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Replaced, not appended, so list holds only the newest page: a page of 5 members
                // becomes 6 items, header first.
                list = arrayListOf()
                // Header item shown above a non-empty member list
                if (!it.data.isNullOrEmpty()) {
                    val info = ChatCollectItem(ResourceUtils.getString(R.string.jze))
                    list.add(info)
                }
                list.addAll(it.data)
                Pair.create(list, it.extra)
            }
    }

    companion object
}
